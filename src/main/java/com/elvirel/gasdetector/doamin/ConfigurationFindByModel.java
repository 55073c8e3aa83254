/*
 * Loads the configurations whose model column matches the given GasDetector, compared by the
 * enum's ordinal, and maps them through the extractor.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.dorvevik.sql.ResultSet;
import com.dorvevik.sql.ResultSetExtractor;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;

import java.util.Collections;
import java.util.List;

final class ConfigurationFindByModel {
	
	static final List<Configuration> findByModel( final Connection connection, final ResultSetExtractor<Configuration> resultExtractor, final GasDetector model ) {
		// The extractor rebuilds the model with GasDetector.values()[n], so reordering the
		// GasDetector constants would change which model a stored number maps to. A null model
		// throws NullPointerException before the query runs.
		final ResultSet result = connection.query( "SELECT configurations.id as configurations_id, configurations.model as configurations_model, configurations.is_safe as configurations_is_safe, configurations.answer_correct as configurations_answer_correct, configurations.o2 as configurations_o2, configurations.h2 as configurations_h2, configurations.co as configurations_co, configurations.lel as configurations_lel FROM configurations WHERE configurations.model = ?", model.ordinal() );
		
		try {
			// An empty result returns an immutable empty list without calling the extractor.
			if( result.isEmpty() )
				return Collections.emptyList();
			
			return resultExtractor.extractList( result );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		} finally {
			result.close();
		}
	}
}
