/*
 * Looks up one configuration by id by delegating straight to ConfigurationFindOneInternal, which
 * validates the id and returns null when no row matches.
 */
package com.elvirel.gasdetector.doamin;

import com.dorvevik.sql.Connection;
import com.dorvevik.sql.ResultSetExtractor;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationFindOne {
	
	static final Configuration findOne( Connection connection, ResultSetExtractor<Configuration> resultSetExtractor, long id ) {
		return ConfigurationFindOneInternal.findOneInternal( connection, resultSetExtractor, id );
	}
}
