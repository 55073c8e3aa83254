/*
 * Reports whether a configuration with the given id is stored. The id is validated first, and
 * LIMIT 1 lets SQLite stop at the first match.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikAsserts;
import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;

final class ConfigurationExists {
	
	static final boolean exists( Connection connection, long id ) {
		DorvevikAsserts.assertValidId( id );
		
		try {
			return connection.exists( "SELECT 1 FROM configurations WHERE id = ? LIMIT 1", id );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		}
	}
}
