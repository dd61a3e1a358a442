/*
 * Robolectric tests that drive the home activity's app drawer through its real views. They open it
 * with the all-apps button, tap and long-press icons, and feed raw touch events to the fast-scroll
 * bar. rows() turns any RecyclerView into a list of strings, so the sort order, section labels,
 * filter results and predictions row can be compared as plain lists. Launch counts are read
 * straight from the launcher's predictions database, so each tap is checked both by the activity
 * it starts and by the hit it records.
 */
package com.brilaro.supadupa;

import android.content.ComponentName;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaro.supadupa.entity.HitInfo;
import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.activity.SettingsActivity;
import com.brilaro.supadupa.ui.widget.AllAppsView;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.widget.BubbleTextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SupadupaLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 the drawer, J4 its filter, J5 launching from it, J6 its predictions row and bans. */
public class AppDrawerTest extends HomeTestCase {

    /**
     * Casts the test application to reach the launcher that owns the predictions database.
     */
    private SupadupaLauncher launcher() {
        return ((SupadupaApplication) app).getLauncher();
    }

    /**
     * Clicks the all-apps button, then idles so the work started by the click has run before the
     * list is looked up. It is static, so other tests in the package can call it without an
     * instance.
     */
    static AllAppsView openDrawer(HomeActivity home) {
        home.findViewById(R.id.all_apps_button).performClick();
        idle();
        return home.findViewById(R.id.apps_list_view);
    }

    /** What the drawer's rows show: app titles, "[label]" for section labels, "predictions" for the row. */
    static List<String> rows(RecyclerView list) {
        // Walks every adapter position through row(), not just the attached children, so rows that
        // are off screen are counted too.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // The checks run in this order: an app icon, then a nested list (the predictions row),
            // then a row holding a label. A row that matches none of them adds nothing, so the
            // result can be shorter than the adapter's item count.
            if (row instanceof BubbleTextView) {
                shown.add(((TextView) row).getText().toString());
            } else if (row instanceof RecyclerView) {
                shown.add("predictions");
            } else if (row.findViewById(R.id.all_apps_view_label) != null) {
                shown.add("[" + ((TextView) row.findViewById(R.id.all_apps_view_label)).getText() + "]");
            }
        }
        return shown;
    }

    /**
     * Works on a copy, so shown is left untouched, and keeps shown's order. For example, shown
     * [predictions, [A], Aero, Maps] with wanted [Aero, Maps] gives [Aero, Maps].
     */
    private static List<String> only(List<String> shown, List<String> wanted) {
        List<String> kept = new ArrayList<>(shown);
        kept.retainAll(wanted);
        return kept;
    }

    /**
     * Matches any TextView row whose full title is equal, and the first match wins. A miss fails
     * with every row listed, so the message shows what the drawer held.
     */
    private static View icon(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row instanceof TextView && title.equals(((TextView) row).getText().toString())) return row;
        }
        throw new AssertionError(title + " not in " + rows(list));
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, and dispatches it
     * as if it came from the window. It then recycles the event and idles, so the effects are in
     * place before the next call or assertion.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /**
     * Matches on the class name only, not the package; an app never hit gives 0, and the count is
     * cast to int.
     */
    private int hits(ComponentName component) {
        for (HitInfo hit : launcher().predictionsDB.getHits()) {
            if (hit.getComponentClass().equals(component.getClassName())) return (int) hit.getHitCount();
        }
        return 0;
    }

    @Test
    public void drawerListsAppsAToZAndTheFastScrollBarJumpsToASection() throws Exception {
        // Installs 52 extra apps, two per letter, from Z down to A, so an A-to-Z result must come
        // from the drawer's sort and not from install order.
        List<String> names = new ArrayList<>();
        for (char c = 'Z'; c >= 'A'; c--) {
            names.add(c + "ulu");
            names.add(c + "ero");
            installApp("com.example." + c + "ulu", c + "ulu");
            installApp("com.example." + c + "ero", c + "ero");
        }
        // Calendar, Camera and Maps are present without installApp here (HomeScreenTest expects
        // them after startHome), so they join the titles the drawer must list.
        names.addAll(Arrays.asList("Calendar", "Camera", "Maps"));
        HomeActivity home = startHome();
        final AllAppsView list = openDrawer(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.apps_view).getVisibility());

        // From the first opening the thumb sits at the top of the bar; dragged straight to the
        // bottom it jumps to the last section.
        float x = list.getScrollBarX() + list.getScrollBar().getThumbMaxWidth() / 2f;
        // y is half a thumb below the list's top padding, which is the thumb's centre while it
        // sits at the top of the bar; x is the centre of the thumb at its widest.
        float y = list.getPaddingTop() + list.getScrollBar().getThumbHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // height - 1 is the last pixel row still inside the list.
        touch(list, MotionEvent.ACTION_MOVE, x, list.getHeight() - 1);
        assertTrue(list.isInFastScrollMode());
        // Polls instead of idling once, so a scroll that settles over several frames still passes.
        // Requiring Aero to be gone proves the list moved, rather than just showing both ends.
        waitUntil(() -> {
            List<String> visible = visibleTitles(list);
            return visible.contains("Zulu") && !visible.contains("Aero");
        });
        touch(list, MotionEvent.ACTION_UP, x, list.getHeight() - 1);

        // While fast scrolling the rows carry their section labels.
        List<String> sectioned = rows(list);
        assertTrue(sectioned.toString(), sectioned.containsAll(Arrays.asList("[A]", "[M]", "[Z]")));
        // Each label sits directly above the first app of its section: "[A]" is one row before
        // Aero, and "[Z]" one row before Zero.
        assertEquals(sectioned.indexOf("Aero") - 1, sectioned.indexOf("[A]"));
        assertEquals(sectioned.indexOf("Zero") - 1, sectioned.indexOf("[Z]"));

        // After closing and reopening, the rows hold no section labels. only() compares the titles
        // in order, and the size check allows just one row beyond the app titles.
        home.onBackPressed();
        openDrawer(home);
        List<String> expected = new ArrayList<>();
        // Builds the plain alphabetical order. For C this gives Calendar, Camera, Cero, Culu,
        // because 'a' sorts before 'e'; for M it gives Maps, Mero, Mulu.
        for (char c = 'A'; c <= 'Z'; c++) {
            if (c == 'C') expected.addAll(Arrays.asList("Calendar", "Camera"));
            if (c == 'M') expected.add("Maps");
            expected.add(c + "ero");
            expected.add(c + "ulu");
        }
        List<String> shown = rows(list);
        assertEquals(expected, only(shown, names));
        assertEquals("nothing else but the app itself", names.size() + 1, shown.size());

        // A drag away from the bar is no fast scroll.
        touch(list, MotionEvent.ACTION_DOWN, 10, 100);
        touch(list, MotionEvent.ACTION_MOVE, 10, 90);
        touch(list, MotionEvent.ACTION_UP, 10, 90);
        assertFalse(list.isInFastScrollMode());
    }

    /**
     * Unlike rows(), this reads only the attached children, so it reports what is on screen rather
     * than everything the adapter holds.
     */
    private static List<String> visibleTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BubbleTextView) titles.add(((TextView) child).getText().toString());
        }
        return titles;
    }

    @Test
    public void typingInTheDrawerSearchBarFiltersTheApps() throws Exception {
        HomeActivity home = startHome();
        AllAppsView list = openDrawer(home);
        // Counted before typing, so clearing the filter can be checked to bring back the same
        // number of rows.
        int all = rows(list).size();
        EditText input = home.findViewById(R.id.search_input);

        // The match ignores case, since "CA" finds Calendar and Camera but not Maps. The result
        // being exactly those two shows that no label row or predictions row is added while
        // filtering.
        input.setText("CA");
        // the first letter swaps the search icon for the clear icon
        waitUntil(() -> home.findViewById(R.id.clear_icon).isShown() && !home.findViewById(R.id.search_icon).isShown());
        assertEquals(Arrays.asList("Calendar", "Camera"), rows(list));

        input.setText("xyz");
        idle();
        // With no match the adapter is empty, with not even a predictions row.
        assertEquals(0, list.getAdapter().getItemCount());

        home.findViewById(R.id.clear_icon).performClick();
        idle();
        // Clearing empties the input and brings back the full list, including the predictions row
        // counted in all.
        assertEquals("", input.getText().toString());
        assertEquals(all, rows(list).size());
        assertTrue(rows(list).containsAll(Arrays.asList("Calendar", "Camera", "Maps")));
    }

    @Test
    public void tappingAnIconInTheDrawerOrThePredictionsLaunchesItAndCountsAHit() {
        HomeActivity home = startHome();
        // The component the Maps icon is expected to start; hits() later matches it by class name.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        AllAppsView list = openDrawer(home);

        // A single drawer tap both starts the activity and records one hit.
        icon(list, "Maps").performClick();
        assertEquals(maps, shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(1, hits(maps));

        home.onBackPressed();
        list = openDrawer(home);
        // Position 0 of the reopened drawer is the predictions row, a nested RecyclerView. After
        // one hit Maps is its first entry, and tapping it adds a second hit.
        RecyclerView predictions = (RecyclerView) row(list, 0);
        row(predictions, 0).performClick();
        assertEquals(maps, shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(2, hits(maps));

        // An app removed since the drawer was filled: its icon starts nothing and counts nothing.
        shadowOf(app.getPackageManager()).removePackage("com.example.camera");
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. The tap must absorb that, so no activity is recorded as
        // started and no hit is counted.
        shadowOf(app).checkActivities(true);
        icon(list, "Camera").performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, hits(new ComponentName("com.example.camera", "com.example.camera.Main")));
    }

    @Test
    public void predictionsFollowLaunchCountsAndABanLastsUntilUnbannedInSettings() {
        HomeActivity home = startHome();
        SupadupaLauncher launcher = launcher();
        // Hit counts: calendar 1, camera 2, maps 3, and 5 for com.example.gone, which is never
        // installed. By count alone the order would be gone, maps, camera, calendar.
        String[][] launches = {{"com.example.calendar", "1"}, {"com.example.camera", "2"},
                {"com.example.maps", "3"}, {"com.example.gone", "5"}};
        for (String[] launch : launches) {
            for (int i = 0; i < Integer.parseInt(launch[1]); i++) {
                // Hits are written straight to the database, with the class name being the package
                // name plus ".Main".
                launcher.predictionsDB.hit(new ComponentName(launch[0], launch[0] + ".Main"));
            }
        }

        // The uninstalled app with the most launches is left out.
        RecyclerView predictions = (RecyclerView) row(openDrawer(home), 0);
        assertEquals(Arrays.asList("Maps", "Camera", "Calendar"), rows(predictions));

        // A long press on the first prediction bans Maps. It leaves the row at once, and the ban
        // survives closing and reopening the drawer.
        row(predictions, 0).performLongClick();
        idle();
        assertEquals(Arrays.asList("Camera", "Calendar"), rows(predictions));
        home.onBackPressed();
        predictions = (RecyclerView) row(openDrawer(home), 0);
        assertEquals(Arrays.asList("Camera", "Calendar"), rows(predictions));
        home.onBackPressed();

        SettingsActivity settings = openFromOverview(home, R.id.theme_button);
        // The banned section comes last, and only while an app is banned.
        RecyclerView sections = settings.findViewById(R.id.settingsList);
        // The banned section is the last settings row. Once the ban is lifted the section
        // disappears, so the new item count equals this index.
        int last = sections.getAdapter().getItemCount() - 1;
        assertEquals("Banned predictions", ((TextView) row(sections, last).findViewById(R.id.label)).getText().toString());
        // The nested list of the banned section holds one row per banned app; here that is just
        // Maps.
        RecyclerView banned = settingsSection(settings, last);
        assertEquals(1, banned.getAdapter().getItemCount());
        assertEquals("Maps", ((TextView) row(banned, 0).findViewById(R.id.label)).getText().toString());
        // The enable button inside a banned row lifts the ban, which also empties getBanned().
        row(banned, 0).findViewById(R.id.enable).performClick();
        idle();
        assertEquals(last, sections.getAdapter().getItemCount());
        assertTrue(launcher.predictionsDB.getBanned().isEmpty());

        home.onBackPressed();
        predictions = (RecyclerView) row(openDrawer(home), 0);
        // Unbanned, Maps returns to the front, because its three hits rank above Camera's two.
        assertEquals(Arrays.asList("Maps", "Camera", "Calendar"), rows(predictions));
    }
}
