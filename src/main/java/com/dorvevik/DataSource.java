/*
 * Abstract settings for one database: subclasses supply the Android context, name and version, and
 * may override the create, upgrade and downgrade hooks, which return false, and the logger, which
 * returns null, unless overridden.
 */
package com.dorvevik;

import android.content.Context;

import com.dorvevik.android.sql.AndroidSqlLogger;
import com.dorvevik.sql.Connection;

/**
 * Used to set database name, version and implement callback: onCreate, onUpgrate, onDowngrade.
 *
 */
public abstract class DataSource {

    public abstract Context getContext();

    public abstract String getName();

    public abstract int getVersion();

    /**
     * Each hook gets the open Connection to run its SQL on.
     */
    public boolean onCreate(Connection db) {
        return false;
    }

    public boolean onUpgrade(Connection db, int oldVersion, int newVersion) {
        return false;
    }

    public boolean onDowngrade(Connection db, int oldVersion, int newVersion) {
        return false;
    }

    public AndroidSqlLogger logger() {
        return null;
    }

}
