/*
 * Fields shared by placed items and by package entries; the -1 defaults mark an item that isn't on
 * any screen yet.
 */
package com.eldalix.dragworkspace.entity;

/**
 * Base data of anything the launcher shows: its title and, once placed, where it sits.
 */
public class ItemInfo {

    /** The title shown under the icon. */
    public CharSequence title;

    /** The container holding the item (-100 is the desktop), -1 while not placed. */
    public long container = -1;

    /** The screen the item is on. */
    public long screenId = -1;

    /** The cell of the item on its screen. */
    public int cellX = -1;
    /**
     * The row of the cell; like cellX, it stays -1 until the item is placed.
     */
    public int cellY = -1;
}
