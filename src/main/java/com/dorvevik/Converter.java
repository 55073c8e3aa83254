package com.dorvevik;

/**
 * Specifies conversion of types
 *
 * @param <Mapped>    actual type of field mapped to database column
 * @param <Persisted> actual type of field in database
 */
public interface Converter<Mapped, Persisted> {

    /**
     * Converts the model value into the form written to the database.
     */
    Persisted from(Mapped val);

    /**
     * Converts a stored value back into the model type.
     */
    Mapped to(Persisted val);

}
