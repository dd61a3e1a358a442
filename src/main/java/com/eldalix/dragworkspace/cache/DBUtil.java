package com.eldalix.dragworkspace.cache;

import android.database.sqlite.SQLiteDatabase;

public class DBUtil {

    public static final int DB_VERSION = 1;

    /**
     * Clear the specified table
     */
    public static void clearDb(SQLiteDatabase db, String tableName) {
        // tableName is concatenated into the SQL as is, so it must be a fixed identifier.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        createTable(db, tableName);
    }

    /**
     * Create the specified table; no table is created at present.
     */
    public static void createTable(SQLiteDatabase db, String tableName) {
        // A null tableName throws NullPointerException from the String switch.
        switch (tableName) {
            case "icons": {
                break;
            }
            default:
                break;
        }
    }
}
