/*
 * Opens Settings from the overview panel of a started home activity and reads each section back
 * through its nested list. The tests check that an option change reaches the default shared
 * preferences and sets the launcher's reset flag. They also check that installing a colour pack
 * through its confirm dialog updates the launcher, the preferences and the screen's colours.
 * Helpers find an app by title, dig a ListView out of a popup, and read a ColorDrawable's colour.
 */
package com.brilaro.supadupa;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.activity.SettingsActivity;
import com.eldalix.dragworkspace.entity.AppInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SupadupaLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: Settings, opened from the overview panel's theme button. */
public class SettingsTest extends HomeTestCase {

    @Test
    public void listsPacksOptionsAndBannedAppsAndStoresAnOption() throws Exception {
        // One icon pack named Glyphs, whose resources are empty.
        installIconPack("com.example.icons", "Glyphs", "<resources/>");
        HomeActivity home = startHome();
        SupadupaLauncher launcher = ((SupadupaApplication) app).getLauncher();
        AppInfo maps = find(launcher.getAppInfos(), "Maps");
        // Banning Maps gives the banned section exactly one row.
        launcher.predictionsDB.ban(maps);

        SettingsActivity settings = openFromOverview(home, R.id.theme_button);

        RecyclerView sections = settings.findViewById(R.id.settingsList);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) row(sections, i).findViewById(R.id.label)).getText().toString());
        }
        assertEquals(Arrays.asList("Icon packs", "Color packs", "Settings", "Banned predictions"), labels);
        assertEquals("Glyphs", ((TextView) row(settingsSection(settings, 0), 0).findViewById(R.id.themeName)).getText().toString());
        // The colour packs section has one row more than there are packs.
        assertEquals(launcher.colorsModel.getAll().size() + 1, settingsSection(settings, 1).getAdapter().getItemCount());
        // The options section has six rows.
        assertEquals(6, settingsSection(settings, 2).getAdapter().getItemCount());
        RecyclerView banned = settingsSection(settings, 3);
        assertEquals(1, banned.getAdapter().getItemCount());

        // Row 1 of the options is the blur switch, on by default.
        Switch blur = row(settingsSection(settings, 2), 1).findViewById(R.id.toggle);
        assertTrue(blur.isChecked());
        blur.performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Read by its literal key with a default of true, so a missing write would also fail.
        assertFalse(prefs.getBoolean("prefs.blur_enabled", true));
        // Row 4 is the workspace columns: the menu offers one less, the same and one more.
        Button columns = row(settingsSection(settings, 2), 4).findViewById(R.id.value);
        int more = Integer.parseInt(columns.getText().toString()) + 1;
        columns.performClick();
        ListView menu = listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        // The menu lists one less, the same and one more, so position 2 is one more.
        menu.performItemClick(null, 2, 2);
        assertEquals(more, prefs.getInt("prefs.workspace_columns", -1));
        assertEquals(String.valueOf(more), columns.getText().toString());

        Field reset = SupadupaLauncher.class.getDeclaredField("resetOnNextStart");
        reset.setAccessible(true);
        // Read through reflection because the field is private. True means the launcher reloads on
        // its next start.
        assertTrue("the launcher is asked to reload", reset.getBoolean(launcher));
    }

    @Test
    public void installingAColourPackRecoloursSettings() {
        HomeActivity home = startHome();
        SupadupaLauncher launcher = ((SupadupaApplication) app).getLauncher();
        SupadupaColors installed = launcher.colorsModel.getInstalled();
        List<SupadupaColors> packs = launcher.colorsModel.getAll();
        // Picks the first pack unless it is already installed, in which case it takes the second,
        // so the install is a real change.
        int position = packs.get(0).equals(installed) ? 1 : 0;
        SupadupaColors chosen = packs.get(position);

        SettingsActivity settings = openFromOverview(home, R.id.theme_button);
        RecyclerView colourPacks = settingsSection(settings, 1);

        // Cancelling the install dialog changes nothing.
        row(colourPacks, position).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels the install.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(installed.getId(), launcher.colorsModel.getInstalled().getId());

        row(colourPacks, position).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(chosen.getId(), launcher.colorsModel.getInstalled().getId());
        assertEquals(chosen.getId(), PreferenceManager.getDefaultSharedPreferences(app).getLong("prefs.installed.color.id", -1));
        // The toolbar takes PRIMARY_DARK and the root takes BACKGROND. Both show on the open
        // Settings screen without reopening it.
        assertEquals(chosen.getColor(SupadupaColors.ID.PRIMARY_DARK), backgroundColor(settings.findViewById(R.id.toolbar)));
        assertEquals(chosen.getColor(SupadupaColors.ID.BACKGROND), backgroundColor(settings.findViewById(R.id.root)));
    }

    /**
     * Compares the title's string form exactly. A missing app fails the test, with the whole list
     * in the message.
     */
    static AppInfo find(List<AppInfo> apps, String title) {
        for (AppInfo info : apps) {
            if (title.equals(info.title.toString())) return info;
        }
        throw new AssertionError(title + " not in " + apps);
    }

    /**
     * A depth-first search that returns the first ListView found, or null when there is none.
     * Views that are not groups skip the loop.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    static int backgroundColor(View view) {
        // Assumes the background is a ColorDrawable; any other kind fails the cast.
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }
}
