/*
 * Tests the overview panel, the widgets list and the home screen's colours through real clicks on
 * HomeActivity. The long press on the workspace, and the overview buttons it reveals, lead to the
 * wallpaper chooser, the widgets view, Settings and Info. The first opening also shows a one-time
 * tutorial. The widgets list is read back as one text line per app, from providers registered with
 * the shadow AppWidgetManager. It is also checked again after install and remove broadcasts.
 * Colour packs are applied through the Settings dialog, and the panel, search bar, search field
 * and drawer background must follow the installed pack.
 */
package com.brilaro.supadupa;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.activity.InfoActivity;
import com.brilaro.supadupa.ui.activity.SettingsActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SupadupaLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 the overview panel, J13 the widgets list, J23 live theme colours on the home screen. */
public class OverviewTest extends HomeTestCase {

    private static List<TapTargetView> tutorials(HomeActivity home) {
        // Looks only at the direct children of the decor view, which is where the tutorial views
        // are found.
        List<TapTargetView> found = new ArrayList<>();
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) found.add((TapTargetView) decor.getChildAt(i));
        }
        return found;
    }

    @Test
    public void longPressOpensTheOverviewWhoseButtonsOpenTheirScreens() throws Exception {
        HomeActivity home = startHome();
        View panel = home.findViewById(R.id.overview_panel);

        // A long press on an app in the drawer is not one on the workspace.
        home.findViewById(R.id.all_apps_button).performClick();
        idle();
        // A long press on a drawer app must leave the overview panel hidden.
        row((RecyclerView) home.findViewById(R.id.apps_list_view), 0).performLongClick();
        assertEquals(View.GONE, panel.getVisibility());
        home.onBackPressed();

        home.findViewById(R.id.workspace).performLongClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first time, the tutorial points at the theme button.
        List<TapTargetView> shown = tutorials(home);
        assertEquals(1, shown.size());
        // The tutorial's private targetBounds field is read by reflection to check that its target
        // covers the centre of the theme button.
        Field bounds = TapTargetView.class.getDeclaredField("targetBounds");
        bounds.setAccessible(true);
        View theme = home.findViewById(R.id.theme_button);
        int[] at = new int[2];
        theme.getLocationOnScreen(at);
        assertTrue(((Rect) bounds.get(shown.get(0))).contains(at[0] + theme.getWidth() / 2, at[1] + theme.getHeight() / 2));

        home.findViewById(R.id.wallpaper_button).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wallpaper button starts a chooser that wraps an ACTION_SET_WALLPAPER intent.
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        home.findViewById(R.id.widget_button).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.widgets_view).getVisibility());
        // Showing the widgets view hides the overview panel. Back then hides the widgets view.
        assertEquals(View.GONE, panel.getVisibility());
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.widgets_view).getVisibility());

        assertTrue(openFromOverview(home, R.id.theme_button) instanceof SettingsActivity);
        // Opening the overview again leaves one tutorial, so it is not shown a second time.
        assertEquals("no second tutorial", 1, tutorials(home).size());
        assertTrue(openFromOverview(home, R.id.info_button) instanceof InfoActivity);
    }

    private AppWidgetProviderInfo installWidget(String packageName, String label) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        // The provider class is the package plus the label: ("com.example.weather", "Week") gives
        // com.example.weather.Week.
        info.provider = new ComponentName(packageName, packageName + "." + label);
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = packageName;
        info.providerInfo.name = info.provider.getClassName();
        info.providerInfo.nonLocalizedLabel = label;
        // The application info carries only the package name, so any lookup of the app's label
        // goes through the package manager. For the orphan package it finds nothing.
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = packageName;
        // Adding the provider to the shadow makes the AppWidgetManager list it among its installed
        // providers.
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        return info;
    }

    /** Each row of the widgets list, opened from the overview panel: the app, then its widgets. */
    private static List<String> widgetRows(HomeActivity home) {
        // Each call opens the overview and the widgets view, and goes back at the end, so one
        // HomeActivity can be read again and again.
        home.findViewById(R.id.workspace).performLongClick();
        home.findViewById(R.id.widget_button).performClick();
        idle();
        // The widgets list is the first child of widgets_view.
        RecyclerView list = (RecyclerView) ((ViewGroup) home.findViewById(R.id.widgets_view)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // One line per app row: the section text, then the content description of each visible
            // cell, separated by spaces, e.g. "Weather Today Week".
            StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.section)).getText());
            ViewGroup cells = row.findViewById(R.id.widgets_cell_list);
            for (int c = 0; c < cells.getChildCount(); c++) {
                // Hidden cells are skipped, so they add nothing to the line.
                if (cells.getChildAt(c).getVisibility() == View.VISIBLE) text.append(' ').append(cells.getChildAt(c).getContentDescription());
            }
            rows.add(text.toString());
        }
        home.onBackPressed();
        return rows;
    }

    @Test
    public void widgetsListShowsTheInstalledWidgetsGroupedByApp() {
        installApp("com.example.weather", "Weather");
        installApp("com.example.clock", "Clock");
        installWidget("com.example.weather", "Week");
        installWidget("com.example.clock", "Alarm");
        installWidget("com.example.weather", "Today");
        // A widget whose app the package manager does not know is listed under its package name.
        installWidget("com.example.orphan", "Lonely");
        HomeActivity home = startHome();

        // Apps are ordered by their shown name, with the orphan sorting by its package string, and
        // widgets by label within each app. Weather lists Today before Week even though Week was
        // installed first.
        assertEquals(Arrays.asList("Clock Alarm", "com.example.orphan Lonely", "Weather Today Week"), widgetRows(home));
    }

    /** J3, J8 and J13 while the launcher runs: an app that comes or goes is bound again, its widget too. */
    @Test
    public void appInstalledOrRemovedWhileTheLauncherRunsShowsOrGoes() {
        HomeActivity home = startHome();
        ComponentName notes = installApp("com.example.notes", "Notes");
        AppWidgetProviderInfo memo = installWidget("com.example.notes", "Memo");
        // The app and widget are registered before the broadcast, so the reload it triggers can
        // see them. idle() runs that reload.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        idle();

        assertTrue(AppDrawerTest.rows(AppDrawerTest.openDrawer(home)).contains("Notes"));
        home.onBackPressed();
        SettingsTest.find(((SupadupaApplication) app).getLauncher().getAppInfos(), "Notes");
        assertEquals(Arrays.asList("Notes Memo"), widgetRows(home));

        // (Robolectric's removePackage leaves its activity index behind: the activity goes alone)
        shadowOf(app.getPackageManager()).removeActivity(notes);
        shadowOf(AppWidgetManager.getInstance(app)).removeInstalledProvider(memo);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        idle();

        assertFalse(AppDrawerTest.rows(AppDrawerTest.openDrawer(home)).contains("Notes"));
        home.onBackPressed();
        // With Notes gone, no app has a widget and the list has no rows.
        assertEquals(Arrays.asList(), widgetRows(home));
    }

    private static int background(View view) {
        // Expects a plain ColorDrawable background and throws a ClassCastException for any other
        // kind.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The colour the view draws at its centre, on an empty bitmap. */
    private static int centre(View view) {
        // Draws the view into a new, fully transparent bitmap of its own size, so the pixel read
        // shows only what the view painted.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * Finds the "Color packs" section by its label rather than by position, clicks the pack row at
     * position and confirms the dialog. If no section has that label, it throws.
     */
    private void install(SettingsActivity settings, int position) {
        RecyclerView sections = settings.findViewById(R.id.settingsList);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            if ("Color packs".equals(((TextView) row(sections, i).findViewById(R.id.label)).getText().toString())) {
                row(settingsSection(settings, i), position).performClick();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no colour packs");
    }

    private void assertHomeColours(HomeActivity home, SupadupaColors colors) {
        assertEquals(colors.getColor(SupadupaColors.ID.PRIMARY), background(home.findViewById(R.id.overview_panel)));
        assertEquals(colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR), background(home.findViewById(R.id.search_dummy_container)));
        assertEquals(colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_DARK), ((EditText) home.findViewById(R.id.search_field)).getCurrentTextColor());
        // The search box forces full opacity: a bar colour of 0x80FFFFFF is drawn as 0xFFFFFFFF.
        assertEquals(0xFF000000 | colors.getColor(SupadupaColors.ID.SEARCH_BAR_COLOR), background(home.findViewById(R.id.search_box)));
        // The drawer: its background draws the tint over the (here empty) wallpaper.
        home.findViewById(R.id.all_apps_button).performClick();
        idle();
        int tint = colors.getColor(SupadupaColors.ID.TINT);
        // The first child of apps_view paints the tint over an empty wallpaper, so its centre
        // pixel is the tint after blending.
        int drawn = centre(((ViewGroup) home.findViewById(R.id.apps_view)).getChildAt(0));
        // Alpha may differ by 2 and blue by 8 to allow for rounding in the blend.
        assertEquals(Color.alpha(tint), Color.alpha(drawn), 2);
        assertEquals(Color.blue(tint), Color.blue(drawn), 8);
        home.onBackPressed();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void installingColourPacksRecoloursTheHomeScreen() {
        HomeActivity home = startHome();
        SupadupaLauncher launcher = ((SupadupaApplication) app).getLauncher();
        List<SupadupaColors> packs = launcher.colorsModel.getAll();
        SupadupaColors before = launcher.colorsModel.getInstalled();
        int first = -1;
        int second = -1;
        // first is the first pack whose primary colour differs from the installed one. second is
        // the last later pack whose primary differs from first's. With primaries installed A and
        // packs [A, B, B, C], first is 1 and second is 3.
        for (int i = 0; i < packs.size(); i++) {
            if (packs.get(i).getColor(SupadupaColors.ID.PRIMARY) == before.getColor(SupadupaColors.ID.PRIMARY)) continue;
            if (first < 0) first = i;
            else if (packs.get(i).getColor(SupadupaColors.ID.PRIMARY) != packs.get(first).getColor(SupadupaColors.ID.PRIMARY)) second = i;
        }
        // second stays -1 when no such pair exists. The search can only set it after first, so a
        // found second is always above 0.
        assertTrue("two other packs", second > 0);
        assertHomeColours(home, before);

        SettingsActivity settings = openFromOverview(home, R.id.theme_button);
        install(settings, first);
        assertHomeColours(home, packs.get(first));
        // A second change reuses the colours event of the first.
        install(settings, second);
        assertHomeColours(home, packs.get(second));
        // The two packs differ in their primary colour, so the second recolouring is a real
        // change.
        assertNotEquals(packs.get(first).getColor(SupadupaColors.ID.PRIMARY), packs.get(second).getColor(SupadupaColors.ID.PRIMARY));
    }
}
