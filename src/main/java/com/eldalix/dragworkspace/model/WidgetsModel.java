/*
 * Builds, once in the constructor, a snapshot of the installed widget providers grouped by
 * package. Each package becomes an ItemInfo titled with its app label and is mapped to its
 * widgets. The package list is sorted with a collator, and each package's widgets are sorted by
 * label. The getters index into the sorted package list, so position pos pairs a package with its
 * widgets. Nothing is refreshed after construction.
 */
package com.eldalix.dragworkspace.model;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;

import com.eldalix.dragworkspace.entity.ItemInfo;
import com.eldalix.dragworkspace.entity.WidgetItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The installed app widgets, grouped by package. Packages are sorted by app label, and the widgets
 * of a package by widget label.
 */
public class WidgetsModel {

    /**
     * The positions the getters use: one entry per package, in sorted order once the constructor
     * finishes.
     */
    private final ArrayList<ItemInfo> mPackageItemInfos = new ArrayList<>();
    /**
     * ItemInfo doesn't override equals, so the keys match by identity and lookups must use the
     * same instances that mPackageItemInfos holds.
     */
    private final HashMap<ItemInfo, ArrayList<WidgetItem>> mWidgetsList = new HashMap<>();

    public WidgetsModel(Context context) {
        PackageManager pm = context.getPackageManager();
        // A default-locale collator, so accents and case are ordered by locale rules instead of by
        // char code.
        final Collator collator = Collator.getInstance();

        // Maps a package name to its ItemInfo, used only for grouping during the loop.
        HashMap<String, ItemInfo> packages = new HashMap<>();
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            String packageName = info.provider.getPackageName();
            ItemInfo packageInfo = packages.get(packageName);
            if (packageInfo == null) {
                packageInfo = new ItemInfo();
                packageInfo.title = loadPackageLabel(pm, packageName);
                packages.put(packageName, packageInfo);
                // Added only the first time a package is seen, so the list has no duplicates.
                mPackageItemInfos.add(packageInfo);
                mWidgetsList.put(packageInfo, new ArrayList<WidgetItem>());
            }
            // For example, two providers from one package and one from another give two ItemInfos,
            // with lists of 2 and 1.
            mWidgetsList.get(packageInfo).add(new WidgetItem(info, pm));
        }

        Collections.sort(mPackageItemInfos, new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo a, ItemInfo b) {
                // Titles are never null here, because loadPackageLabel returns a String on both
                // paths.
                return collator.compare(a.title.toString(), b.title.toString());
            }
        });
        Comparator<WidgetItem> widgetComparator = new Comparator<WidgetItem>() {
            @Override
            public int compare(WidgetItem a, WidgetItem b) {
                return collator.compare(a.label, b.label);
            }
        };
        // Sorting each list in place also sorts what getSortedWidgets returns.
        for (ArrayList<WidgetItem> widgets : mWidgetsList.values()) {
            Collections.sort(widgets, widgetComparator);
        }
    }

    private static String loadPackageLabel(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found is titled with its package name, so every entry has a
            // title.
            return packageName;
        }
    }

    /**
     * @return the number of packages holding widgets.
     */
    public int getPackageSize() {
        return mPackageItemInfos.size();
    }

    /**
     * @return the package at the given position, titled with its app label.
     */
    public ItemInfo getPackageItemInfo(int pos) {
        return mPackageItemInfos.get(pos);
    }

    /**
     * @return the widgets of the package at the given position, sorted by label.
     */
    public List<WidgetItem> getSortedWidgets(int pos) {
        // Returns the stored list itself, not a copy.
        return mWidgetsList.get(mPackageItemInfos.get(pos));
    }
}
