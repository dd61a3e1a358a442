/*
 * Keeps each launchable activity's title and icon bitmap in memory, keyed by component, so each is
 * loaded once until empty() clears the map. getTitleAndIcon looks up or builds the entry under the
 * object's lock and copies both values onto the AppInfo. A new icon is fetched from the
 * IconsLoader at the profile's icon density and drawn into a square bitmap of the profile's icon
 * size. The nested IconDB is a SQLite helper for an icon table whose schema version is tied to the
 * icon size; nothing in the in-memory cache reads or writes it.
 */
package com.eldalix.dragworkspace.cache;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompat;
import com.eldalix.dragworkspace.util.InvariantDeviceProfile;

import java.util.HashMap;

/**
 * Titles and icon bitmaps of the launchable activities, kept in memory by component. Icons come
 * from the {@link IconsLoader}, so an icon pack's icon wins over the activity's own.
 */
public class IconCache {

    private final IconsLoader mIconsLoader;
    /**
     * The density to ask the loader for, from the profile's fillResIconDpi.
     */
    private final int mIconDpi;
    /**
     * The width and height in px of every cached bitmap.
     */
    private final int mIconBitmapSize;

    /**
     * Sized up front with Constants.ICON_CACHE_CAPACITY, and grows past it as any HashMap does.
     */
    private final HashMap<ComponentName, CacheEntry> mCache =
            new HashMap<>(Constants.ICON_CACHE_CAPACITY);

    public IconCache(Context context, InvariantDeviceProfile inv) {
        mIconsLoader = new IconsLoader(context);
        mIconDpi = inv.fillResIconDpi;
        mIconBitmapSize = inv.iconBitmapSize;
    }

    public IconsLoader getIconsLoader() {
        return mIconsLoader;
    }

    /**
     * Fills the app's title (always a String) and icon bitmap.
     */
    public synchronized void getTitleAndIcon(AppInfo application, LauncherActivityInfoCompat info) {
        CacheEntry entry = cacheLocked(info);
        application.title = entry.title;
        application.iconBitmap = entry.icon;
    }

    /**
     * Forgets every entry, so icons are loaded again (e.g. after an icon pack change).
     */
    public synchronized void empty() {
        mCache.clear();
    }

    /**
     * Must be called while holding the IconCache lock, as both synchronized callers do, because
     * the HashMap is not thread-safe. A miss loads the label and icon once and stores them, so
     * later calls for the same component hand the same Bitmap object to every AppInfo.
     */
    private CacheEntry cacheLocked(LauncherActivityInfoCompat info) {
        ComponentName componentName = info.getComponentName();
        CacheEntry entry = mCache.get(componentName);
        if (entry == null) {
            entry = new CacheEntry();
            // toString() fixes the label as a String, so later locale changes don't alter a cached
            // title.
            entry.title = info.getLabel().toString();
            entry.icon = createIconBitmap(mIconsLoader.getIcon(info, mIconDpi), mIconBitmapSize);
            mCache.put(componentName, entry);
        }
        return entry;
    }

    /**
     * Draws the icon into a square bitmap of the given size.
     */
    private static Bitmap createIconBitmap(Drawable icon, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawables may be shared, so their bounds are put back after drawing.
        Rect oldBounds = new Rect(icon.getBounds());
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        icon.setBounds(oldBounds);
        // Detaches the bitmap so the canvas keeps no reference to it.
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * The icon database. Its version follows the icon size, so a size change rebuilds it.
     */
    public static class IconDB extends SQLiteOpenHelper {

        private static final String DB_NAME = "app_icons.db";
        private static final String TABLE_NAME = "icons";

        public IconDB(Context context, int iconPixelSize) {
            // The icon size takes the low 16 bits and DB_VERSION the bits above them. For example,
            // a DB_VERSION of 1 and 126px icons give 65536+126 = 65662. A change to either part
            // changes the version, and the size must stay below 65536 or it spills into the
            // DB_VERSION bits.
            super(context, DB_NAME, null, (DBUtil.DB_VERSION << 16) + iconPixelSize);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DBUtil.createTable(db, TABLE_NAME);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade clears the table instead of migrating the stored icons.
            DBUtil.clearDb(db, TABLE_NAME);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Without this override SQLiteOpenHelper throws on a lower version, so a smaller icon
            // size clears the table too.
            DBUtil.clearDb(db, TABLE_NAME);
        }

        /**
         * Drops the stored icons.
         */
        public void drop() {
            DBUtil.clearDb(getWritableDatabase(), TABLE_NAME);
        }
    }
}
