/*
 * Keeps search texts with a hit count in one SQLite table and returns the most-hit ones. hit()
 * finds the row for a text or inserts it with count 0, raises the count in memory, and writes it
 * back through update(), which matches rows by text rather than by id. getHits() reads every row,
 * sorts by count from high to low and keeps at most five. Table and column names come from static
 * fields, reached through the shared companion instance.
 */
package com.brilaro.supadupa.model.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.brilaro.supadupa.entity.SearchHistoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchHistoryDB extends SQLiteOpenHelper {

    /**
     * Tag for the debug log written by update().
     */
    private final String TAG = SearchHistoryDB.class.getSimpleName();

    public SearchHistoryDB(Context context) {
        // Schema version 1 with no cursor factory; onUpgrade is empty, so raising this number
        // leaves existing tables untouched.
        super(context, companion.getDATABASE_NAME(), null, 1);
    }

    public final String getTAG() {
        return TAG;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both data columns are NOT NULL, so every insert must supply text and hit_count, as
        // createHit() does.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + companion.getTABLE()
                + " (" + companion.getCOLUMN_ID() + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                companion.getCOLUMN_HIT_COUNT() + " TEXT NOT NULL, " +
                companion.getCOLUMN_TEXT() + " TEXT NOT NULL );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * No selection or ordering is passed, so the whole table is loaded and sorted in memory.
     */
    public final ArrayList<SearchHistoryInfo> getHits() {
        Cursor cursor = this.getReadableDatabase().query(companion.getTABLE(), null,
                null, null, null, null, null);
        ArrayList<SearchHistoryInfo> hits = new ArrayList<>();

        while (cursor.moveToNext()) {
            String text = cursor.getString(cursor.getColumnIndex(companion.getCOLUMN_TEXT()));
            int hitCount = cursor.getInt(cursor.getColumnIndex(companion.getCOLUMN_HIT_COUNT()));
            hits.add(new SearchHistoryInfo(text, hitCount));
        }

        // Most hit entries first
        Collections.sort(hits, new Comparator<SearchHistoryInfo>() {
            @Override
            public int compare(SearchHistoryInfo o1, SearchHistoryInfo o2) {
                // Descending order: for counts 3 (o1) and 7 (o2) this returns 7 - 3 = 4, so the
                // entry with 7 comes first.
                return o2.getHitCount() - o1.getHitCount();
            }
        });
        // Copying the subList detaches the result from the full list; with 2 rows, min(5, 2) = 2
        // keeps both, and an empty table gives an empty list.
        hits = new ArrayList<>(hits.subList(0, Math.min(5, hits.size())));
        cursor.close();
        return hits;
    }

    /**
     * A new text is inserted with 0 and then stored as 1, so its first hit already counts once.
     */
    public final void hit(String text) {
        SearchHistoryInfo info = this.findOrCreateHit(text);
        // findOrCreateHit() returns null only when the insert fails, which surfaces here as a
        // NullPointerException.
        if (info == null) {
            throw new NullPointerException();
        } else {
            info.setHitCount(info.getHitCount() + 1);
            this.update(info);
        }
    }

    /**
     * Removes every row whose text equals the argument; if none match, nothing changes.
     */
    public final void delete(String text) {
        this.getWritableDatabase()
                .delete(companion.getTABLE(), companion.getCOLUMN_TEXT() + " = ?", new String[]{text});
    }

    /**
     * A null info is ignored; otherwise every row with the same text receives the new count, and
     * the log shows how many rows changed.
     */
    public final void update(SearchHistoryInfo info) {
        if (info != null) {
            int updated = this.getWritableDatabase()
                    .update(companion.getTABLE(), this.toValues(info),
                            companion.getCOLUMN_TEXT() + " = ?",
                            new String[]{info.getText()});
            Log.d(this.TAG, "update result: " + updated);
        }
    }

    /**
     * The id column is left out, so an update keeps each row's id.
     */
    private ContentValues toValues(SearchHistoryInfo target) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(companion.getCOLUMN_TEXT(), target.getText());
        contentValues.put(companion.getCOLUMN_HIT_COUNT(), target.getHitCount());
        return contentValues;
    }

    /**
     * Returns the stored entry for the text, or null if there is none; the cursor is closed even
     * if reading fails.
     */
    private SearchHistoryInfo findHit(String text) {
        Cursor cursor = this.getReadableDatabase().query(companion.getTABLE(),
                null,
                companion.getCOLUMN_TEXT() + " = ?",
                new String[]{text}, null, null, null);
        SearchHistoryInfo info;
        try {
            info = null;

            // If several rows share the text, only the first is read.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String text2 = cursor.getString(cursor.getColumnIndex(companion.getCOLUMN_TEXT()));
                int hitCount = cursor.getInt(cursor.getColumnIndex(companion.getCOLUMN_HIT_COUNT()));
                info = new SearchHistoryInfo(text2, hitCount);
            }
        } finally {
            cursor.close();
        }

        return info;
    }

    public final SearchHistoryInfo findOrCreateHit(String text) {
        SearchHistoryInfo info = this.findHit(text);

        return info == null ? this.createHit(text) : info;
    }

    private SearchHistoryInfo createHit(String text) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(companion.getCOLUMN_TEXT(), text);
        contentValues.put(companion.getCOLUMN_HIT_COUNT(), 0);
        // insert() returns -1 on failure, so createHit() then returns null instead of an entry.
        long id = this.getWritableDatabase().insert(companion.getTABLE(), null, contentValues);

        return id >= 0 ? new SearchHistoryInfo(text, 0) : null;
    }

    /**
     * Accessor object for the table, column and database names; getDATABASE_NAME is private but
     * still reachable from the enclosing class.
     */
    public static final class Companion {
        public final String getTABLE() {
            return SearchHistoryDB.TABLE;
        }

        private final String getDATABASE_NAME() {
            return SearchHistoryDB.DATABASE_NAME;
        }

        public final String getCOLUMN_ID() {
            return SearchHistoryDB.COLUMN_ID;
        }

        public final String getCOLUMN_TEXT() {
            return SearchHistoryDB.COLUMN_TEXT;
        }

        public final String getCOLUMN_HIT_COUNT() {
            return SearchHistoryDB.COLUMN_HIT_COUNT;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The companion is created before the name fields are assigned, but its getters read those
     * fields only when called, so they see the assigned values.
     */
    public static final Companion companion = new Companion(null);
    private static String TABLE = "tb_search_history";
    private static String DATABASE_NAME = "db_search_history";
    private static String COLUMN_ID = "id";
    private static String COLUMN_TEXT = "text";
    private static String COLUMN_HIT_COUNT = "hit_count";
}
