/*
 * Sets answer_correct back to -1 on every configuration with one UPDATE that has no WHERE clause,
 * the same value the column gets by default in DorvevikMigrations. The statement is closed
 * afterwards.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.dorvevik.sql.PreparedStatement;

final class ConfigurationResetCorrectAnswers {
	
	static final void resetCorrectAnswers( Connection connection ) {
		PreparedStatement statement = connection.prepareStatement( "UPDATE configurations SET answer_correct = -1" );
		
		try {
			statement.executeUpdateDelete();
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		} finally {
			statement.close();
		}
	}
}
