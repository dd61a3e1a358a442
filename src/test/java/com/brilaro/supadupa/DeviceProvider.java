/*
 * Serves content URIs from an in-memory SQLite database. table() picks phone for the contacts
 * authority and sms for any other authority, and query, insert, update and delete pass their
 * selection, arguments and values straight to that table. The one other path is a contact lookup
 * URI, answered with the distinct contact ids for its key.
 */
package com.brilaro.supadupa;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The device's contacts and SMS providers, as a test serves them: one in-memory SQLite table each
 * (the phone-number rows of the contacts provider, and the SMS inbox), queried with the selection,
 * arguments and order the app sends.
 */
public class DeviceProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, so every provider instance starts empty and
        // nothing outlives it.
        db = SQLiteDatabase.create(null);
        // data1 is the column name under which a contacts data row holds the phone number.
        db.execSQL("CREATE TABLE phone (_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER,"
                + " lookup TEXT, display_name TEXT, has_phone_number INTEGER, photo_uri TEXT, data1 TEXT)");
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER,"
                + " thread_id INTEGER, person INTEGER, type INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        // Only the authority is checked, so any other authority, whatever its path, lands on the
        // sms table.
        return ContactsContract.AUTHORITY.equals(uri.getAuthority()) ? "phone" : "sms";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // contacts/lookup/<key>/<id> (ContactsContract.Contacts.lookupContact): the contact of that key
        if (uri.getPathSegments().size() > 2 && "lookup".equals(uri.getPathSegments().get(1))) {
            // Segment 2 is the lookup key, and the trailing id is ignored. DISTINCT gives one row
            // per contact even when that contact has several phone rows.
            return db.rawQuery("SELECT DISTINCT contact_id AS _id FROM phone WHERE lookup = ?",
                    new String[]{uri.getPathSegments().get(2)});
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is -1 on failure, and it is appended to the given URI; a row id of 3
        // gives that URI followed by /3.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }
}
