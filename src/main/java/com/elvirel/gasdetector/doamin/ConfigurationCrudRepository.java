/*
 * Implements ConfigurationRepository by passing each call to a one-method helper class in this
 * package, along with the shared connection and, for reads, the shared extractor. Saves insert
 * only entities whose id is zero or below. Update rewrites every column of the row with the
 * entity's id. The find methods map rows back to objects through ConfigurationResultSetExtractor.
 */
package com.elvirel.gasdetector.doamin;

import com.dorvevik.sql.Connection;
import com.dorvevik.sql.ResultSetExtractor;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;

import java.util.List;

/**
 * Every operation goes through one Connection, which is taken from DorvevikDatabaseHelper when the
 * object is built.
 */
public final class ConfigurationCrudRepository implements ConfigurationRepository {
	
	/**
	 * DorvevikDatabaseHelper must be created before this repository, or getInstance throws a
	 * RuntimeException.
	 */
	private final Connection connection = DorvevikDatabaseHelper.getInstance().getDatabase(); 
	
    /**
     * The extractor has no fields, so this single instance is reused by findOne, findAll and
     * findByModel.
     */
    private final ResultSetExtractor<Configuration> resultSetExtractor = new ConfigurationResultSetExtractor();
    
    @Override
    public final Configuration save( Configuration entity ) {
        return ConfigurationSaveSingle.save( connection, entity );
    }

    /**
     * Returns the iterable it was given, with ids filled in on the entities that were inserted.
     */
    @Override
    public final Iterable<Configuration> save( Iterable<Configuration> entities ) {
    	return ConfigurationSaveCollection.save( connection, entities );
    }

    @Override
    public final Configuration findOne( long id ) {
    	return ConfigurationFindOne.findOne( connection, resultSetExtractor, id );
    }

    @Override
    public final Iterable<Configuration> findAll() {
        return ConfigurationFindAll.findAll( connection, resultSetExtractor );
    }

    @Override
    public final long count() {
        return ConfigurationCount.count( connection );
    }

    @Override
    public final boolean exists( long id ) {
        return ConfigurationExists.exists( connection, id );
    }

    /**
     * The id is validated before any SQL runs; the entity and collection variants only assert that
     * their argument is not null.
     */
    @Override
    public final void delete( long id ) {
    	ConfigurationDeleteById.delete( connection, id );
    }

    @Override
    public final void delete( Configuration entity ) {
    	ConfigurationDeleteByEntity.delete( connection, entity );
    }

    @Override
    public final void delete( Iterable<Configuration> entities ) {
    	ConfigurationDeleteByCollectionEntities.delete( connection, entities );
    }

    @Override
    public final void deleteAll() {
    	ConfigurationDeleteAll.deleteAll( connection);
    }

    /**
     * Unlike save, this makes no isNew check; the entity's id alone picks the row to overwrite.
     */
    @Override
    public final Configuration update(Configuration entity) {
    	return ConfigurationUpdate.update( connection, entity );
    }

    @Override
    public final List<Configuration> findByModel(GasDetector model) {
    	return ConfigurationFindByModel.findByModel( connection, resultSetExtractor, model );
    }

    @Override
    public final int countByanswerCorrect(int correctAnswer) {
        return ConfigurationCountByanswerCorrect.countByanswerCorrect( connection, correctAnswer );
    }

    @Override
    public final void resetCorrectAnswers() {
        ConfigurationResetCorrectAnswers.resetCorrectAnswers( connection );
    }
    
    /**
     * Follows the same rule as the private isNew checks in the save helpers: null is not new, and
     * an id of zero or below means unsaved.
     */
    public final boolean isNew(final Configuration config) { return config != null && config.getId() <= 0; }
}
