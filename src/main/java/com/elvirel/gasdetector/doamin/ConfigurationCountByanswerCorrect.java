/*
 * Counts the configurations whose answer_correct column equals the given value. That value is the
 * query's only bound parameter, and an SQLException is rethrown wrapped in DorvevikException.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;

final class ConfigurationCountByanswerCorrect {
	
	static final int countByanswerCorrect( Connection connection, int answerCorrect ) {
		try {
			return connection.count( "SELECT 1 FROM configurations WHERE configurations.answer_correct = ?", answerCorrect );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		}
	}
}
