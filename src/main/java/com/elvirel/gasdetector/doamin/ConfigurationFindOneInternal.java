/*
 * Fetches at most one configuration by primary key. It returns null when no row has that id and
 * otherwise maps the single row through the extractor.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikAsserts;
import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.dorvevik.sql.ResultSet;
import com.dorvevik.sql.ResultSetExtractor;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationFindOneInternal {

	static final Configuration findOneInternal( Connection connection, ResultSetExtractor<Configuration> resultSetExtractor, long id ) {
		DorvevikAsserts.assertValidId( id );

		final ResultSet result = connection.query( "SELECT configurations.id as configurations_id, configurations.model as configurations_model, configurations.is_safe as configurations_is_safe, configurations.answer_correct as configurations_answer_correct, configurations.o2 as configurations_o2, configurations.h2 as configurations_h2, configurations.co as configurations_co, configurations.lel as configurations_lel FROM configurations WHERE configurations.id = ? LIMIT 1", id );
		
		try {
			if( result.isEmpty() )
				return null;
			
			// The cursor must be moved onto the row first, because extractOne reads the current
			// row without advancing to it.
			result.first();
			
			return resultSetExtractor.extractOne( result );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		} finally {
			// The result set is closed on every path after the query, including the early null
			// return and a failed extraction.
			result.close();
		}
	}
}
