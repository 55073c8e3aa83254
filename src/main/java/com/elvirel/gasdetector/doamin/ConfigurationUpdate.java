/*
 * Overwrites all stored columns of the row whose id equals the entity's id, and returns the same
 * entity object.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.dorvevik.sql.PreparedStatement;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationUpdate {
	
	static final Configuration update( Connection connection, Configuration entity ) {
		PreparedStatement statement = connection.prepareStatement( "UPDATE configurations SET model = ?, is_safe = ?, answer_correct = ?, o2 = ?, h2 = ?, co = ?, lel = ? WHERE id = ?" );
		
		try {
			// Parameters 1 to 7 follow the SET list in order, and 8 is the WHERE id; if no row has
			// that id, the UPDATE changes nothing and no error is raised here.
			statement.set( 1, entity.getModel(), true );
			statement.set( 2, entity.isSafe() );
			statement.set( 3, entity.getAnswerCorrect() );
			statement.set( 4, entity.getO2() );
			statement.set( 5, entity.getH2s() );
			statement.set( 6, entity.getCo() );
			statement.set( 7, entity.getLel() );
			statement.set( 8, entity.getId() );
			statement.executeUpdateDelete();
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		} finally {
			statement.close();
		}
		
		return entity;
	}
}
