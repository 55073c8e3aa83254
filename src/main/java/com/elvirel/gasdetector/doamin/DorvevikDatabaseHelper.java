/*
 * Opens the application's SQLite database through Android's SQLiteOpenHelper and hands out
 * Connection wrappers around it. Constructing the helper records it as the static instance that
 * getInstance returns. Table creation and upgrades are first offered to the DataSource and fall
 * back to DorvevikMigrations when it returns false; downgrades go only to the DataSource.
 */
package com.elvirel.gasdetector.doamin;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvevik.DataSource;
import com.dorvevik.Migration;
import com.dorvevik.android.sql.AndroidConnection;
import com.dorvevik.sql.Connection;

/**
 * Database helper for preparing environment and resources of application database
 */
public final class DorvevikDatabaseHelper extends SQLiteOpenHelper {

	private static DorvevikDatabaseHelper instance = null;
	
	private final DataSource dataSource;

	private final Migration migration;
	
	private DorvevikDatabaseHelper(DataSource dataSource) {
		// Because the application context is passed, the helper held in a static field keeps no
		// shorter-lived context alive.
		super(dataSource.getContext().getApplicationContext(),
				dataSource.getName(), null, dataSource.getVersion());
		this.dataSource = dataSource;
		this.migration = new DorvevikMigrations();
		instance = this;
	}

	/**
	 * Retrieve instance of database helper
	 */
	public static DorvevikDatabaseHelper getInstance() {
		if (instance == null)
			throw new RuntimeException("database manager instance not initialized");
		return instance;
	}

	/**
	 * Retrieve database instance (Writable)
	 * @return
	 * 	A connection wrapping the writable database
	 * 	with implementation @see AndroidConnection 
	 */
	public Connection getDatabase() {
		// Each call creates a new AndroidConnection, but every one of them wraps the same writable
		// database that SQLiteOpenHelper keeps open.
		return new AndroidConnection(instance.getWritableDatabase(), dataSource.logger());
	}

	@Override
	public void onConfigure(SQLiteDatabase db) {
		super.onConfigure(db);
		// Foreign keys are switched on at every open because SQLite leaves them off by default for
		// each connection.
		db.execSQL("PRAGMA foreign_keys=ON;");
		db.setForeignKeyConstraintsEnabled(true);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		final AndroidConnection adb = new AndroidConnection(db, dataSource.logger());
		if (!dataSource.onCreate(adb))
			migration.createTables(adb);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		final AndroidConnection adb = new AndroidConnection(db, dataSource.logger());
		if (!dataSource.onUpgrade(adb, oldVersion, newVersion))
			migration.onUpgrade(adb, oldVersion, newVersion);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		final AndroidConnection adb = new AndroidConnection(db, dataSource.logger());
		dataSource.onDowngrade(adb, oldVersion, newVersion);
	}
}
