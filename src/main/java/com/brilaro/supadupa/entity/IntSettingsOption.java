/*
 * A settings entry holding a mutable int value and a list of int options, next to the preference
 * key and label passed to SettingsOption. The key and label are also stored in this class's own
 * fields, which the overriding getters return.
 */
package com.brilaro.supadupa.entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IntSettingsOption extends SettingsOption {
    private final String prefKey;
    private final int label;
    private int value;
    private List<Integer> options;

    @Override
    public String getPrefKey() {
        return this.prefKey;
    }

    @Override
    public int getLabel() {
        return this.label;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Accepts any int; the value is not matched against the options list.
     */
    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this option.
     */
    public final List<Integer> getOptions() {
        return this.options;
    }

    public final void setOptions(List<Integer> options) {
        // A null list is rejected here, the same rule the constructor applies.
        Intrinsics.checkParameterIsNotNull(options, "<set-?>");
        this.options = options;
    }

    public IntSettingsOption(String prefKey, int label, int value, List<Integer> options) {
        super(prefKey, label);
        Intrinsics.checkParameterIsNotNull(prefKey, "prefKey");
        Intrinsics.checkParameterIsNotNull(options, "options");
        this.prefKey = prefKey;
        this.label = label;
        this.value = value;
        this.options = options;
    }
}
