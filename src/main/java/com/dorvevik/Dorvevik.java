package com.dorvevik;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Main class for library. Used for access to all objects
 *
 */
public class Dorvevik {

    private static final String DB_HELPER_NAME = "DorvevikDatabaseHelper";
    private static AtomicBoolean isDbHelperInitialized = new AtomicBoolean(false);

    /**
     * Should be called at least once, before using repositories. Preferably in Application#onCreate.
     *
     * @param dataSource {@link DataSource} instance
     */
    public static void initializeDatabase(DataSource dataSource) {
        // Only the first successful call takes effect; later calls return at once.
        if (isDbHelperInitialized.get()) return;

        // The helper class is expected in the same package as the data source, e.g.
        // "com.app.DorvevikDatabaseHelper" for "com.app.MyDataSource".
        Class<?> databaseHelperClass = ReflectionUtils.resolveClassName(
                String.format("%s.%s", dataSource.getClass().getPackage().getName(), DB_HELPER_NAME));

        try {
            Object instance = ReflectionUtils.instantiateClass(
                    databaseHelperClass.getDeclaredConstructor(DataSource.class), dataSource);
            // The flag is set only when an instance was created, so a null result lets a later
            // call try again.
            isDbHelperInitialized.set(instance != null);
        } catch (NoSuchMethodException e) {
            throw new BeanInstantiationException("Can't create class DatabaseHelper", e);
        }
    }

    /**
     * Returns a new available repository instance
     *
     * @param repoClass Repository class
     * @return new {@link M} instance
     */
    public static <M> M getRepository(Class<M> repoClass) {
        // Maps "UserRepository" in package "com.app" to "com.app.UserCrudRepository"; every
        // "Repository" in the simple name is removed.
        return (M) ReflectionUtils.instantiate(
                ReflectionUtils.resolveClassName(String.format("%s.%sCrudRepository",
                        repoClass.getPackage().getName(), repoClass.getSimpleName().replace("Repository", ""))));
    }

}
