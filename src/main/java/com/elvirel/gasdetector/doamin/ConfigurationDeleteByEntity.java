/*
 * Deletes the row whose id equals the entity's id, after asserting that the entity is not null;
 * the entity object itself is left unchanged.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikAsserts;
import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationDeleteByEntity {
	
	static final void delete( Connection connection, Configuration entity ) {
		DorvevikAsserts.assertNotNull( entity );
		
		try {
			connection.delete( "configurations", "id = ?", entity.getId() );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		}
	}
}
