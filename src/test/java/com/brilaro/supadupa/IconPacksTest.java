/*
 * Tests the icon pack feature by clicking through the real screens over one installed pack,
 * "Glyphs". Its appfilter names the three default apps, but only the "camera" and "globe"
 * drawables exist. Each test reaches the icons screen from home, the overview and Settings.
 * Results are checked in the overrides map of the application's IconPackManager and in the
 * "pref.iconpack" preference. Background work comes back through the main looper, so each check
 * waits with waitUntil. The last test restarts home to see the stored override drawn in the app's
 * icon.
 */
package com.brilaro.supadupa;

import android.content.Intent;
import android.os.Looper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilaro.supadupa.entity.SupadupaIcon;
import com.brilaro.supadupa.ui.activity.IconPickerActivity;
import com.brilaro.supadupa.ui.activity.IconsActivity;
import com.brilaro.supadupa.ui.activity.SettingsActivity;
import com.brilaro.supadupa.ui.widget.SuggestedIconsView;
import com.eldalix.dragworkspace.entity.AppInfo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.IconPackManager;
import unnamed.IntentUtil;
import unnamed.SupadupaLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16–J18: icon packs, one app's icon, and the pack's icons on the launcher. */
public class IconPacksTest extends HomeTestCase {

    private static final String PACK = "com.example.icons";
    /**
     * Each key is the ComponentName.toString() of a component made by installApp. The appfilter
     * items and the overrides map use this same form.
     */
    private static final String CAMERA = "ComponentInfo{com.example.camera/com.example.camera.Main}";
    private static final String CALENDAR = "ComponentInfo{com.example.calendar/com.example.calendar.Main}";
    private static final String MAPS = "ComponentInfo{com.example.maps/com.example.maps.Main}";

    /** Camera and Maps have icons in the pack; Calendar's drawable is missing from it. */
    private void installPack() {
        // Only "camera" and "globe" are passed as drawables. The Calendar item's "calendar"
        // therefore resolves to id 0, which gives the pack-lacks-a-drawable case.
        installIconPack(PACK, "Glyphs", "<resources>"
                + "<item component=\"" + CAMERA + "\" drawable=\"camera\"/>"
                + "<item component=\"" + CALENDAR + "\" drawable=\"calendar\"/>"
                + "<item component=\"" + MAPS + "\" drawable=\"globe\"/>"
                + "</resources>", "camera", "globe");
    }

    private IconPackManager manager() {
        return ((SupadupaApplication) app).iconPackManager;
    }

    /** The icons screen, opened from the icon pack row of Settings. */
    private IconsActivity openIcons() throws Exception {
        // Starts home, opens the overview panel and clicks the theme button, so the result is the
        // SettingsActivity built from the intent that click started.
        SettingsActivity settings = openFromOverview(startHome(), R.id.theme_button);
        // Clicks the first row of the first section, the only pack installed.
        row(settingsSection(settings, 0), 0).performClick();
        IconsActivity icons = startNext(settings);
        RecyclerView grid = icons.findViewById(R.id.list);
        // The grid gets its adapter only after the apps are loaded, which is why the test waits
        // for it.
        waitUntil(() -> grid.getAdapter() != null);
        return icons;
    }

    /**
     * Scrolls through the grid row by row, because only rows that are laid out can be read. If no
     * cell has the title, it throws with that title.
     */
    private static View cell(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            if (title.equals(((TextView) cell).getText().toString())) return cell;
        }
        throw new AssertionError(title);
    }

    @Test
    public void choosingAPackAppliesItsIconsAndClearResets() throws Exception {
        installPack();
        IconsActivity icons = openIcons();
        RecyclerView grid = icons.findViewById(R.id.list);
        RecyclerView tabs = icons.findViewById(R.id.tabs);
        List<String> apps = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            apps.add(((TextView) row(grid, i)).getText().toString());
        }
        // containsAll rather than equality, so any other entries in the grid do not fail the
        // check. The list is included in the message.
        assertTrue(apps.toString(), apps.containsAll(Arrays.asList("Camera", "Calendar", "Maps")));
        assertFalse("packs are not listed as apps", apps.contains("Glyphs"));
        // Exactly one tab, because only one pack is installed.
        assertEquals(1, tabs.getAdapter().getItemCount());
        assertEquals("Glyphs", ((TextView) row(tabs, 0).findViewById(R.id.themeName)).getText().toString());

        // The pack is applied in the background; its settings are stored last.
        row(tabs, 0).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The preference is written after the overrides. Once it contains "globe", the overrides
        // map read next is complete.
        waitUntil(() -> prefs.getString("pref.iconpack", "").contains("globe"));
        Map<String, SupadupaIcon> overrides = manager().getSettings().getOverrides();
        assertEquals("camera", overrides.get(CAMERA).getDrawableName());
        assertEquals("globe", overrides.get(MAPS).getDrawableName());
        // Calendar's item named a drawable that getIdentifier could not resolve, so it has no
        // entry.
        assertFalse("a drawable the pack lacks gives no icon", overrides.containsKey(CALENDAR));

        shadowOf(icons).clickMenuItem(R.id.action_clear);
        // Clear removes the key entirely. The null default tells a missing key apart from an empty
        // string.
        waitUntil(() -> prefs.getString("pref.iconpack", null) == null);
        // This is the map fetched before clearing, so clear empties that same map in place.
        assertTrue(overrides.isEmpty());
    }

    @Test
    public void tappingAnAppOffersMatchingIconsOrThePicker() throws Exception {
        installPack();
        IconsActivity icons = openIcons();
        RecyclerView grid = icons.findViewById(R.id.list);
        Map<String, SupadupaIcon> overrides = manager().getSettings().getOverrides();

        // "camera" names an icon of the pack: the suggestion strip offers it.
        cell(grid, "Camera").performClick();
        SuggestedIconsView suggested = icons.findViewById(R.id.suggestedIconsView);
        // Waits until the strip holds exactly one suggestion, then clicks it to store the
        // override.
        waitUntil(() -> suggested.getContent().getChildCount() == 1);
        suggested.getContent().getChildAt(0).performClick();
        assertEquals("camera", overrides.get(CAMERA).getDrawableName());

        // "maps" names none: the icon picker opens for the app.
        cell(grid, "Maps").performClick();
        // The picker is started from background work, so the test polls with peek, which leaves
        // the intent queued for startNext.
        waitUntil(() -> shadowOf(icons).peekNextStartedActivity() != null);
        Intent intent = shadowOf(icons).peekNextStartedActivity();
        // The picker's intent carries the Maps component string under IntentUtil.COMPONENT_NAME.
        assertEquals(MAPS, intent.getStringExtra(IntentUtil.COMPONENT_NAME));
        IconPickerActivity picker = startNext(icons);
        RecyclerView packIcons = picker.findViewById(R.id.list);
        waitUntil(() -> packIcons.getAdapter() != null);
        View confirm = picker.findViewById(R.id.confirm);

        // A picked icon can be cancelled: nothing is stored.
        row(packIcons, 0).performClick();
        // Selecting an icon shows the confirm button. Cancel hides it again and stores nothing.
        assertEquals(View.VISIBLE, confirm.getVisibility());
        picker.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, confirm.getVisibility());
        assertFalse(overrides.containsKey(MAPS));

        row(packIcons, 0).performClick();
        confirm.performClick();
        assertTrue(overrides.containsKey(MAPS));
        // 200 ms of looper time lets delayed posts run, after which the picker is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(picker.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNextStartShowsThePackIcon() {
        installPack();
        startHome();
        // The override is written directly for Camera only. Maps gets no override, even though the
        // pack has its "globe" drawable.
        manager().putIconOverride(CAMERA, new SupadupaIcon(PACK, "camera"));

        // A second HomeActivity is built, and the icons read below come from the application's
        // launcher after this new start.
        startHome();
        SupadupaLauncher launcher = ((SupadupaApplication) app).getLauncher();
        // The opaque colour expected at the centre of the pack's drawable.
        int cyan = 0xFF00BCD4;
        assertEquals(cyan, centre(SettingsTest.find(launcher.getAppInfos(), "Camera")));
        assertNotEquals(cyan, centre(SettingsTest.find(launcher.getAppInfos(), "Maps")));
    }

    private static int centre(AppInfo info) {
        // Samples the middle pixel: a 96×96 icon is read at (48, 48).
        return info.iconBitmap.getPixel(info.iconBitmap.getWidth() / 2, info.iconBitmap.getHeight() / 2);
    }
}
