/*
 * Callbacks for the opening and closing of the search overlay.
 */
package com.eldalix.dragworkspace.widget.interfaces;

/**
 * Told by the search container when its overlay opens and closes.
 */
public interface LauncherSearchCallbacks {
    void onSearchOverlayOpened();

    void onSearchOverlayClosed();
}
