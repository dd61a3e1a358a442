/*
 * A settings entry with a preference key, a label resource id and a mutable checked flag. The key
 * and label go to SettingsOption and are also kept in this class's own fields, which the
 * overriding getters return.
 */
package com.brilaro.supadupa.entity;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanSettingsOption extends SettingsOption {

    private final String prefKey;
    private final int label;
    private boolean checked;

    @Override
    public String getPrefKey() {
        return this.prefKey;
    }

    @Override
    public int getLabel() {
        return this.label;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public BooleanSettingsOption(String prefKey, int label, boolean checked) {
        super(prefKey, label);
        // Runs after super, which has already rejected a null prefKey.
        Intrinsics.checkParameterIsNotNull(prefKey, "prefKey");
        this.prefKey = prefKey;
        this.label = label;
        this.checked = checked;
    }

}
