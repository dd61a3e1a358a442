/*
 * Queries the package manager for launcher activities, turns each into an AppInfo whose title and
 * icon come from the shared icon cache, and keeps them in an AllAppsList. startLoader replaces the
 * list and then gives the launcher a separate copy, so a later load doesn't change the list
 * already bound. addItemToDatabase only sets an item's placement fields.
 */
package com.eldalix.dragworkspace.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.eldalix.dragworkspace.Launcher;
import com.eldalix.dragworkspace.cache.IconCache;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.entity.ItemInfo;
import com.eldalix.dragworkspace.entity.LauncherActivityInfoCompatV16;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the launchable apps and hands them to the launcher.
 */
public class LauncherModel {

    private final Context mContext;
    private final IconCache mIconCache;
    private final AllAppsList mAllAppsList = new AllAppsList();

    LauncherModel(Context context, IconCache iconCache) {
        mContext = context;
        mIconCache = iconCache;
    }

    /**
     * Loads every MAIN/LAUNCHER activity, builds its {@link AppInfo} through the icon cache and
     * binds a copy of the list to the launcher. Runs on the calling thread.
     */
    public void startLoader(Launcher launcher) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0 returns every matching activity, in the package manager's order; nothing here
        // sorts them.
        List<ResolveInfo> apps = mContext.getPackageManager().queryIntentActivities(mainIntent, 0);

        // Cleared before refilling, so apps removed since the last load drop out and repeated
        // loads don't add duplicates.
        mAllAppsList.data.clear();
        for (ResolveInfo app : apps) {
            // Each activity gets a new AppInfo, but its title and icon come from the cache, so an
            // app seen before isn't loaded again until the cache is emptied.
            mAllAppsList.data.add(new AppInfo(mContext,
                    new LauncherActivityInfoCompatV16(mContext, app), mIconCache));
        }

        launcher.bindAllApplications(new ArrayList<>(mAllAppsList.data));
    }

    /**
     * @return the apps of the last load.
     */
    public AllAppsList getApps() {
        return mAllAppsList;
    }

    /**
     * Places the item at the given container, screen and cell.
     */
    public static void addItemToDatabase(Context context, ItemInfo item, long container,
                                         long screenId, int cellX, int cellY) {
        // Only the item's fields change; nothing is written to storage, so the placement lasts as
        // long as this object.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
    }

    /**
     * The launchable apps.
     */
    public static class AllAppsList {

        /**
         * Refilled by each startLoader. getApps returns this list itself, not a copy.
         */
        public final ArrayList<AppInfo> data = new ArrayList<>();
    }
}
