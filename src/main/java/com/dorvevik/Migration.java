/*
 * Contract for creating, dropping and upgrading tables on a given Connection.
 */
package com.dorvevik;

import com.dorvevik.sql.Connection;

public interface Migration {

    void createTables(Connection db);

    void dropTables(Connection db);

    void onUpgrade(Connection db, int oldVersion, int newVersion);

}
