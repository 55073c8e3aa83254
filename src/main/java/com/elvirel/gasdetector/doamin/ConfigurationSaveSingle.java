/*
 * Inserts one Configuration whose id marks it as unsaved. It prepares and closes a statement just
 * for that insert, and ConfigurationBaseSave binds the values and stores the new id.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikAsserts;
import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.dorvevik.sql.PreparedStatement;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationSaveSingle {
	
	static final Configuration save( Connection connection, Configuration entity ) {
		DorvevikAsserts.assertNotNull( entity );
		
		// Checking here avoids preparing a statement for an entity that already has an id; because
		// of the null assertion above, isNew's null branch never applies.
		if( !isNew( entity ) )
			return entity;
		
		PreparedStatement statement = connection.prepareStatement( "INSERT OR IGNORE INTO configurations (model, is_safe, answer_correct, o2, h2, co, lel) VALUES(?, ?, ?, ?, ?, ?, ?)" );
		
		try {
			ConfigurationBaseSave.save( connection, statement, entity );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		} finally {
			statement.close();
		}
		
		return entity;
	}	
	
	private static final boolean isNew( final Configuration configuration ) {
		return configuration != null && configuration.getId() <= 0;
	}
}
