/*
 * Deletes every row of the configurations table by passing only the table name and no WHERE
 * clause.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;

final class ConfigurationDeleteAll {
	
	static final void deleteAll( final Connection connection ) {
		try {
			connection.delete( "configurations" );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		}
	}
}
