package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikAsserts;
import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;

final class ConfigurationDeleteById {
	
	/**
	 * The id is checked by DorvevikAsserts before any SQL runs.
	 */
	static final void delete( Connection connection, long id ) {
		DorvevikAsserts.assertValidId( id );
		
		try {
			connection.delete( "configurations", "id = ?", id );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		}
	}
}
