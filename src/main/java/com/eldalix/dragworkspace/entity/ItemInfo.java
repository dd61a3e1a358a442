package com.eldalix.dragworkspace.entity;

/**
 * Base data of anything the launcher shows: its title and, once placed, where it sits.
 */
public class ItemInfo {

    /** Not placed in any container yet. */
    public static final long NO_ID = -1;

    /** The title shown under the icon. */
    public CharSequence title;

    /** The container holding the item (-100 is the desktop). */
    public long container = NO_ID;

    /** The screen the item is on. */
    public long screenId = -1;

    /** The cell of the item on its screen. */
    public int cellX = -1;
    public int cellY = -1;
}
