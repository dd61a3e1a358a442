/*
 * Keeps a per-component launch counter and a banned flag in one SQLite table, where rows are
 * looked up by the pair of component class name and package name. hit(), ban() and unban() all go
 * through findOrCreateHit, which looks the pair up with findHit and inserts a zero-count, unbanned
 * row via createHit when it is absent. The caller then changes the in-memory HitInfo and writes it
 * back with updateHit. getHits and getBanned read the whole table and split it by the banned flag,
 * each returning its half sorted by hit count, highest first. Table and column names live in
 * static fields that the Companion getters also expose.
 */
package com.brilaro.supadupa.model;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brilaro.supadupa.entity.HitInfo;
import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PredictionsDB extends SQLiteOpenHelper {

    private static String TABLE_RECOMMENDATIONS;
    private static String DATABASE_NAME;
    private static String COLUMN_ID;
    private static String COLUMN_COMPONENT_CLASS;
    private static String COLUMN_COMPONENT_PACKAGE;
    private static String COLUMN_HIT_INFO;
    private static String COLUMN_BANNED;

    static {
        TABLE_RECOMMENDATIONS = "tb_recommendations";
        DATABASE_NAME = "db_recommendations";
        COLUMN_ID = "id";
        COLUMN_COMPONENT_CLASS = "component_class";
        COLUMN_COMPONENT_PACKAGE = "component_package";
        COLUMN_HIT_INFO = "hit_info";
        COLUMN_BANNED = "banned";
    }


    /**
     * Opens or creates the database file at schema version 1 with the default cursor factory.
     */
    public PredictionsDB(Context context) {
        // onUpgrade is empty, so raising this version number runs no migration and leaves the
        // existing table as it is.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // hit_info and banned are declared TEXT but are written as integers (see createHit and
        // toValues) and read back with getInt. Under TEXT affinity SQLite stores the numbers as
        // text, so an ORDER BY on hit_info compares strings and puts "9" above "10".
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECOMMENDATIONS + " (" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_COMPONENT_CLASS + " TEXT NOT NULL, " +
                COLUMN_COMPONENT_PACKAGE + " TEXT NOT NULL, " +
                COLUMN_HIT_INFO + " TEXT NOT NULL, " +
                COLUMN_BANNED + " TEXT NOT NULL " +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Returns every unbanned row as a HitInfo, highest hit count first, for use as launch
     * predictions.
     */
    public final ArrayList<HitInfo> getHits() {

        // The SQL ordering is string-based because of the column's affinity, so the Java sort
        // below sets the final numeric order.
        Cursor cursor = getReadableDatabase().query(TABLE_RECOMMENDATIONS, null, null, null, null, null, COLUMN_HIT_INFO + " DESC");
        ArrayList<HitInfo> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            String cClass = cursor.getString(cursor.getColumnIndex(COLUMN_COMPONENT_CLASS));
            String cPackage = cursor.getString(cursor.getColumnIndex(COLUMN_COMPONENT_PACKAGE));
            int hitInfo = cursor.getInt(cursor.getColumnIndex(COLUMN_HIT_INFO));
            // A stored 1 reads back as true and a stored 0 as false; getInt parses the text value.
            boolean banned = cursor.getInt(cursor.getColumnIndex(COLUMN_BANNED)) > 0;
            if (!banned)
                list.add(new HitInfo(cClass, cPackage, hitInfo, banned));
        }
        // The comparator computes rhs minus lhs so the sort is descending: with counts 3 and 10 it
        // returns 7 for (3, 10), which puts 10 ahead of 3.
        java.util.Collections.sort(list, new java.util.Comparator<HitInfo>() {
            @Override
            public int compare(HitInfo lhs, HitInfo rhs) {
                return (int) (rhs.getHitCount() - lhs.getHitCount());
            }
        });

        cursor.close();
        return list;
    }

    /**
     * Works like getHits but keeps only the banned rows, also sorted by hit count with the highest
     * first.
     */
    public final ArrayList<HitInfo> getBanned() {
        Cursor cursor;
        ArrayList<HitInfo> arrayList;
        arrayList = new ArrayList<>();
        cursor = this.getReadableDatabase().query(TABLE_RECOMMENDATIONS, null, null, null, null, null, COLUMN_HIT_INFO + " DESC");
        while (cursor.moveToNext()) {
            String componentClass = cursor.getString(cursor.getColumnIndex(COLUMN_COMPONENT_CLASS));
            String componentPackage = cursor.getString(cursor.getColumnIndex(COLUMN_COMPONENT_PACKAGE));
            int hitCount = cursor.getInt(cursor.getColumnIndex(COLUMN_HIT_INFO));
            boolean banned = cursor.getInt(cursor.getColumnIndex(COLUMN_BANNED)) > 0;
            if (banned)
                arrayList.add(new HitInfo(componentClass, componentPackage, hitCount, banned));
        }
        Collections.sort(arrayList, new Comparator<HitInfo>() {
            @Override
            public int compare(HitInfo lhs, HitInfo rhs) {
                return (int) (rhs.getHitCount() - lhs.getHitCount());
            }
        });
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the stored row for the component, or a freshly inserted one with 0 hits and not
     * banned. It returns null only if the insert fails.
     */
    public final HitInfo findOrCreateHit(ComponentName name) {
        String className = name.getClassName();
        String packageName = name.getPackageName();
        HitInfo info;
        if ((info = this.findHit(className, packageName)) == null) {
            className = name.getClassName();
            packageName = name.getPackageName();
            info = this.createHit(className, packageName);
        }

        return info;
    }
    /**
     * Adds one launch and writes it back. A component seen for the first time is inserted with 0
     * and then updated to 1.
     */
    public final void hit(ComponentName name) {
        HitInfo info = this.findOrCreateHit(name);
        info.setHitCount(info.getHitCount() + 1);

        this.updateHit(info);
    }
    public final void updateHit(HitInfo hitInfo) {
        // The WHERE clause matches on class and package, so every row with that pair receives the
        // same values. A null HitInfo is ignored.
        if(hitInfo != null)
        this.getWritableDatabase().update(TABLE_RECOMMENDATIONS, this.toValues(hitInfo), COLUMN_COMPONENT_CLASS + " =? AND " + COLUMN_COMPONENT_PACKAGE + " =?", new String[]{hitInfo.getComponentClass(), hitInfo.getComponentPackage()});
    }

    private final HitInfo findHit(String cClass, String cPackage) {
        Cursor cursor = this.getReadableDatabase().query(TABLE_RECOMMENDATIONS, null, COLUMN_COMPONENT_CLASS + " =? AND " + COLUMN_COMPONENT_PACKAGE + " =?", new String[]{cClass, cPackage}, null, null, null);
        HitInfo hitInfo = null;
        // Only the first matching row is read, even if several rows share the class and package
        // pair.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int hits = cursor.getInt(cursor.getColumnIndex(COLUMN_HIT_INFO));
            boolean banned = cursor.getInt(cursor.getColumnIndex(COLUMN_BANNED)) > 0;
            hitInfo = new HitInfo(cClass, cPackage, hits, banned);
        }
        cursor.close();
        return hitInfo;
    }

    /**
     * Creates the row if it is missing, so an app that has never been launched can still be
     * banned. When the lookup returns null, updateHit does nothing.
     */
    public final void ban(AppInfo appInfo) {
        HitInfo hit = this.findOrCreateHit(appInfo.componentName);
        if (hit != null)
            hit.setBanned(true);
        this.updateHit(hit);
    }

    public final void unban(AppInfo appInfo) {
        HitInfo hit = this.findOrCreateHit(appInfo.componentName);
        if (hit != null)
            hit.setBanned(false);
        this.updateHit(hit);
    }

    private final HitInfo createHit(String cClass, String cPackage) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_COMPONENT_CLASS, cClass);
        values.put(COLUMN_COMPONENT_PACKAGE, cPackage);
        values.put(COLUMN_HIT_INFO, 0);
        values.put(COLUMN_BANNED, 0);
        long result = getWritableDatabase().insert(TABLE_RECOMMENDATIONS, null, values);
        // SQLiteDatabase.insert returns -1 on failure, and in that case null is returned instead
        // of a HitInfo.
        return result >= 0 ? new HitInfo(cClass, cPackage, 0, false) : null;
    }

    private final android.content.ContentValues toValues(HitInfo info) {

        ContentValues values = new ContentValues();
        values.put(COLUMN_COMPONENT_CLASS, info.getComponentClass());
        values.put(COLUMN_COMPONENT_PACKAGE, info.getComponentPackage());
        values.put(COLUMN_HIT_INFO, info.getHitCount());
        // Maps the boolean to 1 or 0, which matches the "> 0" test used by the readers.
        values.put(COLUMN_BANNED, info.getBanned() ? 1 : 0);
        return values;
    }

    /**
     * Read-only access to the table and column names. The database name getter is private.
     */
    public static final class Companion {
        public final String getTABLE_RECOMMENDATIONS() {
            return PredictionsDB.TABLE_RECOMMENDATIONS;
        }

        private String getDATABASE_NAME() {
            return PredictionsDB.DATABASE_NAME;
        }

        public final String getCOLUMN_ID() {
            return PredictionsDB.COLUMN_ID;
        }

        public final String getCOLUMN_COMPONENT_CLASS() {
            return PredictionsDB.COLUMN_COMPONENT_CLASS;
        }

        public final String getCOLUMN_COMPONENT_PACKAGE() {
            return PredictionsDB.COLUMN_COMPONENT_PACKAGE;
        }

        public final String getCOLUMN_HIT_INFO() {
            return PredictionsDB.COLUMN_HIT_INFO;
        }

        public final String getCOLUMN_BANNED() {
            return COLUMN_BANNED;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion companion;
    static {
        // Static initializers run in textual order, so this block runs after the earlier one and
        // assigns the same names again, after it creates the Companion instance.
        companion = new Companion(null);
        PredictionsDB.TABLE_RECOMMENDATIONS = "tb_recommendations";
        PredictionsDB.DATABASE_NAME = "db_recommendations";
        PredictionsDB.COLUMN_ID = "id";
        PredictionsDB.COLUMN_COMPONENT_CLASS = "component_class";
        PredictionsDB.COLUMN_COMPONENT_PACKAGE = "component_package";
        PredictionsDB.COLUMN_HIT_INFO = "hit_info";
        PredictionsDB.COLUMN_BANNED = "banned";
    }

}
