/*
 * Defines the configurations table and rebuilds it on upgrade. onUpgrade drops and recreates the
 * table whatever the versions are, so stored configurations are lost.
 */
package com.elvirel.gasdetector.doamin;

import com.dorvevik.Migration;
import com.dorvevik.sql.Connection;

public final class DorvevikMigrations implements Migration {
	
    @Override
    public final void createTables(Connection connection) {
        // AUTOINCREMENT assigns positive ids starting at 1, which is why the repository treats an
        // id of zero or below as an unsaved entity.
        connection.execSQL("CREATE TABLE IF NOT EXISTS configurations(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "model INTEGER, " +
                "is_safe TINYINT, " +
                "answer_correct INTEGER DEFAULT -1, " +
                "o2 REAL, " +
                "h2 INTEGER, " +
                "co INTEGER, " +
                "lel REAL)");
    }

    @Override
    public final void dropTables(Connection connection) {
        connection.execSQL("DROP TABLE IF EXISTS configurations");
    }

    @Override
    public final void onUpgrade(Connection connection, int oldVersion, int newVersion) {
        dropTables(connection);
        createTables(connection);
    }
}
