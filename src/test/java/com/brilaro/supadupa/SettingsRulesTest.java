/*
 * Checks SettingsPrefs without any screen: defaults and unknown keys, options changed through
 * their option objects and saved, and the flag setters. Each change is read back through a fresh
 * SettingsPrefs on the same app, so only stored values can carry over. Keys come from
 * SettingsPrefs.PrefKeys.
 */
package com.brilaro.supadupa;

import com.brilaro.supadupa.entity.BooleanSettingsOption;
import com.brilaro.supadupa.entity.IntSettingsOption;
import com.brilaro.supadupa.entity.SettingsOption;
import com.eldalix.dragworkspace.model.LauncherAppState;

import org.junit.Before;
import org.junit.Test;

import unnamed.SettingsPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: options stored under their own keys and read back by the next SettingsPrefs. */
public class SettingsRulesTest extends HomeTestCase {

    private static final String BLUR = SettingsPrefs.PrefKeys.getBlurEnabledKey();
    private static final String COLUMNS = SettingsPrefs.PrefKeys.getWorkspaceColumnsKey();

    /**
     * Runs before each test, so the launcher state holds the app context before any SettingsPrefs
     * or getInstance call in the test.
     */
    @Before
    public void setContext() {
        LauncherAppState.setApplicationContext(app);
    }

    /**
     * A linear scan by preference key. A key with no option fails the test, with the key as the
     * message.
     */
    private SettingsOption option(SettingsPrefs prefs, String key) {
        for (SettingsOption option : prefs.getSettingsOptions()) {
            if (key.equals(option.getPrefKey())) return option;
        }
        throw new AssertionError(key);
    }

    @Test
    public void defaultsAndUnknownKeys() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        // The default workspace column count comes from the device profile.
        int columns = LauncherAppState.getInstance().getInvariantDeviceProfile().numColumns;
        assertTrue(prefs.isOptionChecked(BLUR));
        assertTrue(prefs.isOptionChecked(SettingsPrefs.PrefKeys.getShowAllAppsKey()));
        assertFalse(prefs.isOptionChecked(SettingsPrefs.PrefKeys.getLegacyFolderKey()));
        assertEquals(columns, prefs.getIntOptionValue(COLUMNS));
        // An unknown key reads as unchecked and as -1.
        assertFalse(prefs.isOptionChecked("prefs.unknown"));
        assertEquals(-1, prefs.getIntOptionValue("prefs.unknown"));
    }

    @Test
    public void savedOptionsAreReadBack() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        BooleanSettingsOption blur = (BooleanSettingsOption) option(prefs, BLUR);
        blur.setChecked(false);
        prefs.saveOption(blur);
        IntSettingsOption columns = (IntSettingsOption) option(prefs, COLUMNS);
        // One more than the current count, so the saved value must differ from the default.
        int more = columns.getValue() + 1;
        columns.setValue(more);
        prefs.saveOption(columns);

        SettingsPrefs next = new SettingsPrefs(app);
        assertFalse(next.isOptionChecked(BLUR));
        assertEquals(more, next.getIntOptionValue(COLUMNS));
        // The all-apps column count reads one less than the saved workspace count; for example,
        // workspace 6 gives 5.
        assertEquals(more - 1, next.getIntOptionValue(SettingsPrefs.PrefKeys.getAllAppsColumnsKey()));
    }

    @Test
    public void flagsAreKeptInTheirSnapshot() {
        SettingsPrefs prefs = new SettingsPrefs(app);
        // The flag setters store their values without saveOption, and a fresh instance sees both.
        assertFalse(prefs.isShowAllApps());
        prefs.setShowAllApps(true);
        prefs.setLegacyFolder(true);

        SettingsPrefs next = new SettingsPrefs(app);
        assertTrue(next.isShowAllApps());
        assertTrue(next.isLegacyFolder());
    }
}
