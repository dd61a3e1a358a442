/*
 * Robolectric tests of the first-run welcome and the wallpaper behind it, built on startHome, idle
 * and waitUntil from HomeTestCase. The first test walks the welcome screens and picks two themes
 * in turn, checking that only the last is installed, labelled and stored. It then checks that
 * finishing hides the welcome and turns on show-all-apps, and that a second start skips the
 * welcome. The second test sets a red wallpaper and samples the centre pixel of the welcome and
 * drawer backgrounds through centre(). It checks that no RenderScript object is left open, then
 * turns blur off and expects just the tint.
 */
package com.brilaro.supadupa;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilaro.supadupa.entity.BooleanSettingsOption;
import com.brilaro.supadupa.entity.SettingsOption;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.widget.BlurDrawerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCloseGuard;

import unnamed.SettingsPrefs;
import unnamed.SupadupaLauncher;
import unnamed.WallpaperDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** J2: the welcome screens of the first run; J22: the blurred wallpaper behind the welcome and the drawer. */
public class WelcomeTest extends HomeTestCase {

    @Test
    public void firstRunWelcomeInstallsTheChosenThemeAndFinishes() throws Exception {
        HomeActivity home = startHome();
        SupadupaLauncher launcher = ((SupadupaApplication) app).getLauncher();
        final View welcome = home.findViewById(R.id.welcome_view);
        assertEquals(View.VISIBLE, welcome.getVisibility());

        home.findViewById(R.id.toSecondScreen).performClick();
        final View scroll = home.findViewById(R.id.scroll);
        // Waits until the scroll view has moved down by exactly one measured welcome-view height,
        // which the test takes as the second screen being in place.
        waitUntil(() -> scroll.getScrollY() == welcome.getMeasuredHeight());

        // A change of mind: theme 1, then theme 2. Only the last one stays installed.
        home.findViewById(R.id.themeHolder1).performClick();
        assertEquals(1, launcher.colorsModel.getInstalled().getId());
        home.findViewById(R.id.themeHolder2).performClick();
        // The second theme holder maps to colours id 4, not 2, so the name label and the installed
        // id are both checked against entry 4 of the colours model.
        SupadupaColors second = launcher.colorsModel.get(4);
        assertEquals(second.getName(), ((TextView) home.findViewById(R.id.themeName2)).getText().toString());
        assertEquals(4, launcher.colorsModel.getInstalled().getId());
        // The choice must also be persisted: -1 as the default makes a missing key fail the check
        // instead of passing by chance.
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getLong("prefs.installed.color.id", -1));

        home.findViewById(R.id.finish).performClick();
        waitUntil(() -> welcome.getVisibility() == View.GONE);
        // Finishing also changes a setting, so the test reads it back through a fresh
        // SettingsPrefs instead of the launcher's copy.
        assertTrue(new SettingsPrefs(app).isShowAllApps());

        // A second activity start checks that the first run is remembered: its welcome view starts
        // out GONE.
        HomeActivity next = startHome();
        assertEquals(View.GONE, next.findViewById(R.id.welcome_view).getVisibility());
    }

    /**
     * RenderScript has no working native part under Robolectric: its calls run and return, so the
     * "blurred" wallpaper is the 40% copy of the wallpaper. What is checked is the path: the welcome
     * background is the launcher's WallpaperDrawable, loaded on resume, and the drawer background
     * draws that wallpaper under the tint while the blur option is on, and the tint alone when off.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blurOptionDrawsTheWallpaperBehindWelcomeAndDrawer() throws Exception {
        // A solid red 64x128 bitmap, so any red in a sampled pixel can come only from the
        // wallpaper.
        Bitmap red = Bitmap.createBitmap(64, 128, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        WallpaperManager.getInstance(app).setBitmap(red);
        HomeActivity home = startHome();
        SupadupaLauncher launcher = ((SupadupaApplication) app).getLauncher();

        View background = home.findViewById(R.id.backgroundView);
        assertTrue(background.getBackground() instanceof WallpaperDrawable);
        // assertSame requires the very drawable the launcher holds, so welcome and launcher share
        // one loaded wallpaper rather than two copies.
        assertSame(launcher.getBackgroundDrawable(), background.getBackground());
        assertTrue("welcome shows the wallpaper", Color.red(centre(background)) > 0);

        home.findViewById(R.id.all_apps_button).performClick();
        // Runs the work the click queued so the drawer is laid out before it is drawn and sampled.
        idle();
        int blurred = centre(drawerBackground(home));
        assertTrue("drawer shows the wallpaper", Color.red(blurred) > 0);
        // Any CloseGuard error whose stack trace mentions android.renderscript means a
        // RenderScript object used for the blur was never released.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse("RenderScript objects are released", Log.getStackTraceString(open).contains("android.renderscript"));
        }

        // The same drawer with the blur option off (stored as Settings' switch stores it): only the tint.
        for (SettingsOption option : launcher.prefs.getSettingsOptions()) {
            // The blur switch is found by its preference key among all options and saved through
            // saveOption, so the drawer sees the change without a restart.
            if (SettingsPrefs.PrefKeys.getBlurEnabledKey().equals(option.getPrefKey())) {
                ((BooleanSettingsOption) option).setChecked(false);
                launcher.prefs.saveOption(option);
            }
        }
        int tint = launcher.colorsModel.getInstalled().getColor(SupadupaColors.ID.TINT);
        int plain = centre(drawerBackground(home));
        // The red channel of the centre pixel may differ from the tint's by at most 2, for
        // rounding in drawing; a tint red of 32 accepts 30 to 34.
        assertEquals(Color.red(tint), Color.red(plain), 2);
        // The pixel must also differ from the blurred one, so the wallpaper has really left the
        // drawer.
        assertTrue(blurred != plain);
    }

    private static View drawerBackground(HomeActivity home) {
        // The drawer background is taken as the first child of apps_view; the assert fails at once
        // if the layout puts another view there.
        View view = ((ViewGroup) home.findViewById(R.id.apps_view)).getChildAt(0);
        assertTrue(view instanceof BlurDrawerView);
        return view;
    }

    /** The colour a view draws at its centre, on an empty bitmap. */
    private static int centre(View view) {
        // Draws into a fresh transparent bitmap of the view's size, so the view must be laid out:
        // createBitmap rejects a width or height of 0. For a 1080x1920 view the sampled pixel is
        // (540, 960).
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
