/*
 * Base RecyclerView adapter for the all-apps list. It defines the row model, Item, which has four
 * row types, and SectionInfo, the section data used for fast scrolling. Rows are built only
 * through Item's static factories. Each SectionInfo gets its id from one static counter shared by
 * every adapter. Both classes compare by value, so rows and sections can be looked up by equality.
 * Subclasses supply the data handling: app changes, search, indicator mode, position snapping and
 * row geometry.
 */
package com.eldalix.dragworkspace.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldalix.dragworkspace.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAllAppsAdapter extends RecyclerView.Adapter<AbstractAllAppsAdapter.AllAppsViewHolder> {
    /**
     * Shared by all adapters and sections, and never reset in this class. Each new SectionInfo
     * increments it before reading it, so the first id is 1.
     */
    protected static int sectionId = 0;

    /**
     * One fast-scroller section. The constructor sets only the name and id; fastScrollToItem and
     * touchFraction are left for callers to fill in.
     */
    public static class SectionInfo {
        public Item fastScrollToItem;
        public String sectionName;
        public float touchFraction;
        public int id;

        public SectionInfo(String sectionName) {
            this.sectionName = sectionName;
            // With the counter at 0, two sections created in turn get ids 1 and 2. Because id
            // takes part in equals, two sections with the same name are still unequal.
            sectionId++;
            id = sectionId;
        }

        public String toString() {
            return "sectionName='" + this.sectionName + '\'' +
                   ", touchFraction=" + this.touchFraction +
                   ", fastScrollToItem=" + this.fastScrollToItem +
                   ", id=" + this.id;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && getClass() == o.getClass()) {
                SectionInfo that = (SectionInfo)o;
                // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==.
                if (Float.compare(that.touchFraction, this.touchFraction) == 0 && this.id == that.id) {
                    if (this.sectionName != null) {
                        if (!this.sectionName.equals(that.sectionName)) {
                            return false;
                        }
                    } else if (that.sectionName != null) {
                        return false;
                    }

                    if (this.fastScrollToItem != null) {
                        return this.fastScrollToItem.equals(that.fastScrollToItem);
                    } else {
                        return that.fastScrollToItem == null;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = this.sectionName != null ? this.sectionName.hashCode() : 0;
            result = 31 * result + (this.fastScrollToItem != null ? this.fastScrollToItem.hashCode() : 0);
            // A touchFraction of 0.0 or -0.0 adds 0 here. Any other value adds its raw float bits.
            result = 31 * result + (this.touchFraction != 0.0F ? Float.floatToIntBits(this.touchFraction) : 0);
            result = 31 * result + this.id;
            return result;
        }
    }

    public class AllAppsViewHolder extends RecyclerView.ViewHolder {
        public AllAppsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One list row. Which fields are filled depends on the factory used, and the type field says
     * which kind of row it is.
     */
    public static class Item {
        public AppInfo info;
        public List<AppInfo> infos;
        public SectionInfo sectionInfo;
        /**
         * Stays -1 until something assigns it. Because position is part of equals and hashCode,
         * the same app at two positions counts as two different rows.
         */
        public int position = -1;
        public int type;

        /**
         * Private so that rows can only come from the factories below.
         */
        private Item() {
        }

        /**
         * A predictions row holds a list of apps and leaves info null and sectionInfo unset.
         */
        public static Item predictions(int type, List<AppInfo> infos) {
            Item item = new Item();
            item.infos = infos;
            item.type = type;
            item.info = null;
            return item;
        }

        public static Item app(int type, AppInfo info, SectionInfo sectionInfo) {
            Item item = new Item();
            item.info = info;
            item.sectionInfo = sectionInfo;
            item.type = type;
            return item;
        }

        /**
         * A divider carries only its type and section, with no app.
         */
        public static Item divider(int type, SectionInfo sectionInfo) {
            Item item = new Item();
            item.type = type;
            item.sectionInfo = sectionInfo;
            return item;
        }

        public String toString() {
            return "type=" + this.getTypeString() + ",info=" + this.info;
        }

        /**
         * Compact form for logs: the type name plus the component name, or null when the row has
         * no app.
         */
        public String log() {
            return this.getTypeString() + " " + (this.info != null?this.info.componentName:null);
        }

        /**
         * An unknown type yields null.
         */
        private String getTypeString() {
            String result = null;
            switch(this.type) {
            case TYPE_SECTION_INDICATOR:
                result = "TYPE_SECTION_INDICATOR";
                break;
            case TYPE_APP:
                result = "TYPE_APP";
                break;
            case TYPE_PREDICTIONS:
                result = "TYPE_PREDICTIONS";
                break;
            case TYPE_DIVIDER:
                result = "TYPE_DIVIDER";
            }

            return result;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                Item item = (Item)o;
                // The infos list is left out of both equals and hashCode. Two predictions rows
                // with different lists are therefore equal when their type, position and section
                // match.
                if (this.type == item.type && this.position == item.position) {
                    if (this.info != null) {
                        if (!this.info.equals(item.info)) {
                            return false;
                        }
                    } else if (item.info != null) {
                        return false;
                    }

                    if (this.sectionInfo != null) {
                        return this.sectionInfo.equals(item.sectionInfo);
                    } else {
                        return item.sectionInfo == null;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = this.info != null?this.info.hashCode():0;
            result = 31 * result + (this.sectionInfo != null?this.sectionInfo.hashCode():0);
            result = 31 * result + this.type;
            result = 31 * result + this.position;
            return result;
        }
    }

    /**
     * These values are stored in Item.type and matched by getTypeString.
     */
    public static final int TYPE_SECTION_INDICATOR = 0;
    public static final int TYPE_APP = 1;
    public static final int TYPE_PREDICTIONS = 2;
    public static final int TYPE_DIVIDER = 3;

    public abstract void addApps(ArrayList<AppInfo> apps);

    public abstract void updateApps(ArrayList<AppInfo> apps);

    public abstract void removeApps(ArrayList<AppInfo> apps);

    public abstract boolean isEmpty();

    public abstract int getItemPosition(Item item);

    /**
     * @return the attached view holder at the adapter position, or null when none is attached.
     */
    public abstract AllAppsViewHolder findAttachedViewHolder(int position);

    public abstract List<Item> getItems();

    public abstract int getRowCount();

    public abstract int getRowOffset(int row);

    public abstract void onStart();

    /**
     * Does nothing by default; subclasses may override it to react to data changes.
     */
    public void onDataSetChanged() {
    }

    public abstract void onSearchClosed();

    public abstract void onSearch(String query);

    public abstract void showIndicators();

    public abstract void hideIndicators();

    public abstract boolean isInIndicatorMode();

    public abstract int onPositionSnapped(int position);

    public abstract void onPositionUnsnapped();

    public abstract int getListHeight();

    public abstract List<SectionInfo> getFastScrollerSections();

    public static boolean isIconViewType(Item item) {
        // App and predictions rows are the ones that show icons.
        return item.type == TYPE_APP || item.type == TYPE_PREDICTIONS;
    }
}
