/*
 * Gives the app access to the stored presets through ColorsDB and tracks which preset is
 * installed. The chosen row id is kept in the default SharedPreferences, and the loaded preset is
 * cached in memory after the first getInstalled.
 */
package com.brilaro.supadupa.model.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ColorsModel {

    private static final String PREFS_INSTALLED_ID = "prefs.installed.color.id";

    private SupadupaColors installed;
    private WeakReference<Context> wContext;
    private final ColorsDB db;

    public ColorsModel(Context context) {
        this.db = new ColorsDB(context);
        this.wContext = new WeakReference<>(context);
    }

    public void setInstalled(SupadupaColors installed) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(wContext.get());
        // apply writes the preference asynchronously while the cache is set at once. An unsaved
        // preset stores -1, so a later getInstalled on a new model falls back to the default
        // preset.
        prefs.edit().putLong(PREFS_INSTALLED_ID, installed.getId()).apply();
        this.installed = installed;
    }

    public SupadupaColors getInstalled() {
        // A null result, such as a stored id whose row no longer exists, is not cached, so the
        // next call queries again.
        if (installed == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(wContext.get());
            long id = prefs.getLong(PREFS_INSTALLED_ID, -1);
            if(id == -1){
                this.installed = db.getDefaultColors();
            }else{
                this.installed = db.getColors(id);
            }
        }

        return installed;
    }

    public ArrayList<SupadupaColors> getAll() {
        return db.getColorsList();
    }

    public boolean persist(SupadupaColors colors) {
        return db.persist(colors);
    }

    public boolean delete(SupadupaColors colors) {
        //only non final colors can be deleted from database
        return !colors.isFinal() ? db.delete(colors) : false;
    }

    public SupadupaColors get(long id) {
        return db.getColors(id);
    }

    public SupadupaColors getDefault() {
        return db.getDefaultColors();
    }
}
