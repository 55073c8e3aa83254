package com.dorvevik;

/**
 * Interface for generic CRUD operations on a repository for a specific type.
 *
 * @param <M> object on which repository operates
 */
public interface CrudRepository<M> {

    /**
     * Saves a given entity. Use the returned instance for further operations as the save operation might have changed the @{M} instance completely.
     *
     * @param dbModel {@link M} object to save
     * @return the saved entity
     */
    M save(M dbModel);

    /**
     * Saves each model and returns the saved instances, which may differ from those passed in.
     */
    Iterable<M> save(Iterable<M> models);

    M update(M model);

    /**
     * Looks up a single entity by its numeric id.
     */
    M findOne(long id);

    boolean exists(long id);

    Iterable<M> findAll();

    long count();

    /**
     * Removes the entity with the given id.
     */
    void delete(long id);

    void delete(M dbModel);

    void delete(Iterable<M> models);

    /**
     * Removes every entity managed by this repository.
     */
    void deleteAll();

}
