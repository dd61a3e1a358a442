/*
 * Holds a global authority string, which stays null until the app assigns it.
 */
package com.eldalix.dragworkspace.storage;

/**
 * The authority of the app's content provider, set by the app at start.
 */
public class ProviderConfig {

    public static String AUTHORITY;
}
