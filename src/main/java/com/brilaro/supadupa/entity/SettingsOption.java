/*
 * Base settings entry: a non-null preference key and a label resource id, both fixed at
 * construction and read through getters that subclasses override.
 */
package com.brilaro.supadupa.entity;

import kotlin.jvm.internal.Intrinsics;

public class SettingsOption {

    private final String prefKey;
    private final int label;

    public String getPrefKey() {
        return this.prefKey;
    }

    public int getLabel() {
        return this.label;
    }

    public SettingsOption(String prefKey, int label) {
        // Construction fails on a null prefKey.
        Intrinsics.checkParameterIsNotNull(prefKey, "prefKey");
        this.prefKey = prefKey;
        this.label = label;
    }
}
