/*
 * Counts stored configurations with a query that selects a constant for each row of the table, and
 * rethrows any SQLException wrapped in DorvevikException.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;

final class ConfigurationCount {
	
	static final long count( Connection connection ) {
		try {
			return connection.count( "SELECT 1 FROM configurations" );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		}
	}
}
