package com.eldalix.dragworkspace.entity;

/**
 * A shortcut placed on the workspace.
 */
public class ShortcutInfo extends ItemInfo {
}
