/*
 * Pairs an installed widget provider with its label, which is loaded once in the constructor.
 */
package com.eldalix.dragworkspace.entity;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;

/**
 * An installed app widget, with its label.
 */
public class WidgetItem {

    public final AppWidgetProviderInfo widgetInfo;
    public final String label;

    public WidgetItem(AppWidgetProviderInfo info, PackageManager pm) {
        widgetInfo = info;
        // The label is fixed at construction, so a locale change needs a new item.
        label = info.loadLabel(pm);
    }
}
