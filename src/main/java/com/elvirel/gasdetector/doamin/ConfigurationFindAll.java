/*
 * Loads every configuration row and maps each one to a Configuration through the supplied
 * extractor. The result set is closed once extraction ends or fails.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.dorvevik.sql.ResultSet;
import com.dorvevik.sql.ResultSetExtractor;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationFindAll {
	
	static final Iterable<Configuration> findAll( Connection connection, ResultSetExtractor<Configuration> resultSetExtractor ) {
		// The configurations_ aliases are the column names ConfigurationResultSetExtractor reads,
		// so a rename here must be matched there. An empty table yields an empty list from the
		// extractor.
		ResultSet resultSet = connection.query( "SELECT configurations.id as configurations_id, configurations.model as configurations_model, configurations.is_safe as configurations_is_safe, configurations.answer_correct as configurations_answer_correct, configurations.o2 as configurations_o2, configurations.h2 as configurations_h2, configurations.co as configurations_co, configurations.lel as configurations_lel FROM configurations" );
		
		try {
			return resultSetExtractor.extractList( resultSet );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		} finally {
			resultSet.close();
		}
	}
}
