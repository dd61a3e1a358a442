/*
 * Starts the home activity under Robolectric and checks that the workspace, hotseat, all-apps
 * button and search bar show. It also checks that the launcher has loaded the default apps, then
 * renders the decor view into a PNG. Native graphics mode makes that drawing produce real pixels.
 */
package com.brilaro.supadupa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.eldalix.dragworkspace.entity.AppInfo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1: the home screen. It is also the program's start under Robolectric (see the README): it draws
 * the screen it shows into target/home-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest extends HomeTestCase {

    @Test
    public void startShowsHomeScreenAndLoadsInstalledApps() throws IOException {
        HomeActivity home = startHome();

        // The workspace only has to be VISIBLE itself. The other views use isShown, which also
        // needs every ancestor to be visible and the view to be attached.
        assertEquals(View.VISIBLE, home.findViewById(R.id.workspace).getVisibility());
        assertTrue(home.findViewById(R.id.hotseat).isShown());
        assertTrue(home.findViewById(R.id.all_apps_button).isShown());
        assertTrue(home.findViewById(R.id.search_dummy_container).isShown());

        List<String> titles = new ArrayList<>();
        for (AppInfo info : ((SupadupaApplication) app).getLauncher().getAppInfos()) {
            titles.add(info.title.toString());
        }
        assertTrue(titles.toString(), titles.containsAll(java.util.Arrays.asList("Calendar", "Camera", "Maps")));

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size in ARGB_8888. PNG is lossless, so the
        // quality value of 100 has no effect.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
