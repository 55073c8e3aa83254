/*
 * Deletes the rows whose ids belong to the given entities, in one statement built around an IN
 * clause.
 */
package com.elvirel.gasdetector.doamin;

import android.database.SQLException;

import com.dorvevik.DorvevikAsserts;
import com.dorvevik.DorvevikException;
import com.dorvevik.StringJoiner;
import com.dorvevik.sql.Connection;
import com.elvirel.gasdetector.data.Configuration;

import java.util.ArrayList;
import java.util.List;

final class ConfigurationDeleteByCollectionEntities {
	
	static final void delete( Connection connection, Iterable<Configuration> entities ) {
		DorvevikAsserts.assertNotNull( entities );
		
		try {
			final List<Object> ids = new ArrayList<Object>();
			// Three entities give "id IN (?, ?, ?)", with their ids bound in the same order; a
			// null element throws NullPointerException at getId.
			final StringJoiner builder = new StringJoiner( ", ", "id IN (", ")" );
			for( final Configuration entity : entities ) {
				ids.add( entity.getId() );
				builder.add( "?" );
			}
			
			connection.delete( "configurations", builder.toString(), ids.toArray( new Object[] { } ) );
		} catch( SQLException e ) {
			throw new DorvevikException( e );
		}
	}
}
