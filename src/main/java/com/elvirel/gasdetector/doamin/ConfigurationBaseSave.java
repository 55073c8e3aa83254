/*
 * Inserts one new Configuration through a prepared statement that the caller opens and closes,
 * then writes the generated row id back into the entity. ConfigurationSaveSingle and
 * ConfigurationSaveCollection both send their inserts here.
 */
package com.elvirel.gasdetector.doamin;

import com.dorvevik.sql.Connection;
import com.dorvevik.sql.PreparedStatement;
import com.elvirel.gasdetector.data.Configuration;

final class ConfigurationBaseSave {
	
	public static final Configuration save( Connection connection, PreparedStatement statement, Configuration configuration ) {
		// A null entity, or one whose id is above zero, is returned unchanged and no SQL runs.
		if( !isNew( configuration ) ) return configuration;
		
        // The statement may be shared across a loop, so the previous entity's bindings are cleared
        // first.
        statement.clearParameters();
        
        statement.set( 1, configuration.getModel(), true );
        statement.set( 2, configuration.isSafe() );
        statement.set( 3, configuration.getAnswerCorrect() );
        statement.set( 4, configuration.getO2() );
        statement.set( 5, configuration.getH2s() );
        statement.set( 6, configuration.getCo() );
        statement.set( 7, configuration.getLel() );
        
		long idConfiguration = statement.executeInsert();
        
		if( isNew( configuration ) )
			configuration.setId( idConfiguration );
        
        return configuration;
	}
    
    private static final boolean isNew( final Configuration configuration ) {
    	return configuration != null && configuration.getId() <= 0;
    }
}
