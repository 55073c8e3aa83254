/*
 * Inserts each new Configuration in the collection through one shared prepared statement. Binding
 * and id write-back for each entity are left to ConfigurationBaseSave.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikAsserts;
import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.dorvevik.sql.PreparedStatement;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationSaveCollection {
	
	static final Iterable<Configuration> save( Connection connection, Iterable<Configuration> entities ) {
		DorvevikAsserts.assertNotNull( entities );
		
		final PreparedStatement statement = connection.prepareStatement( "INSERT OR IGNORE INTO configurations (model, is_safe, answer_correct, o2, h2, co, lel) VALUES(?, ?, ?, ?, ?, ?, ?)" );

		try {
			// Entities that already have an id are skipped inside ConfigurationBaseSave. A failure
			// ends the loop, so earlier entities stay inserted and later ones are not attempted.
			for( Configuration entity : entities )
				ConfigurationBaseSave.save( connection, statement, entity );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		} finally {
			statement.close();
		}
		
		return entities;
	}
}
