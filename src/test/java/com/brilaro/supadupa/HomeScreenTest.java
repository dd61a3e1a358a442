package com.brilaro.supadupa;

import android.view.View;

import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.eldalix.dragworkspace.entity.AppInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1: the home screen. */
public class HomeScreenTest extends HomeTestCase {

    @Test
    public void startShowsHomeScreenAndLoadsInstalledApps() {
        HomeActivity home = startHome();

        assertEquals(View.VISIBLE, home.findViewById(R.id.workspace).getVisibility());
        assertTrue(home.findViewById(R.id.hotseat).isShown());
        assertTrue(home.findViewById(R.id.all_apps_button).isShown());
        assertTrue(home.findViewById(R.id.search_dummy_container).isShown());

        List<String> titles = new ArrayList<>();
        for (AppInfo info : ((SupadupaApplication) app).getDataModule().getAppInfos()) {
            titles.add(info.title.toString());
        }
        assertTrue(titles.toString(), titles.containsAll(java.util.Arrays.asList("Calendar", "Camera", "Maps")));
    }
}
