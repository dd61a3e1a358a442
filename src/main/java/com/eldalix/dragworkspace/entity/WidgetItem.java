package com.eldalix.dragworkspace.entity;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * An installed app widget, with its label.
 */
public class WidgetItem {

    public final AppWidgetProviderInfo widgetInfo;
    public final ComponentName componentName;
    public final String label;

    public WidgetItem(AppWidgetProviderInfo info, PackageManager pm) {
        widgetInfo = info;
        componentName = info.provider;
        CharSequence l = info.loadLabel(pm);
        label = l == null ? "" : l.toString().trim();
    }

    @Override
    public String toString() {
        return label;
    }
}
