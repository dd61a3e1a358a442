/*
 * Tests the screens opened from the overview and from links: the info screen's version line and
 * licence rows, WebActivity's title, page load and close button, and TestActivity's content view.
 * The last test runs LicenseParser directly on inline XML, using IconPackResources.parser to turn
 * the text into an XmlResourceParser.
 */
package com.brilaro.supadupa;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.activity.InfoActivity;
import com.brilaro.supadupa.ui.activity.TestActivity;
import com.brilaro.supadupa.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import unnamed.LicenseEntry;
import unnamed.LicenseParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 info screen, J20 web page, J21 test screen, and the licence parsing they rest on. */
public class InfoAndWebTest extends HomeTestCase {

    @Test
    public void infoShowsVersionAndLicences() throws Exception {
        // openFromOverview casts to whatever type is assigned, so this line fails with a
        // ClassCastException if the info button starts another activity.
        InfoActivity info = openFromOverview(startHome(), R.id.info_button);

        // The manifest's versionName (versionCode).
        assertEquals("1.0 (1)", ((TextView) info.findViewById(R.id.version)).getText().toString());

        // The first child of licenseview holds one row per licence, and the app's licence list
        // gives 15 rows.
        ViewGroup rows = (ViewGroup) ((ViewGroup) info.findViewById(R.id.licenseview)).getChildAt(0);
        assertEquals(15, rows.getChildCount());
        TextView firstType = rows.getChildAt(0).findViewById(R.id.license_title);
        assertEquals(app.getString(R.string.software), firstType.getText().toString());
        // Each name is shown with the bullet string placed in front of it.
        assertEquals(app.getString(R.string.bullet) + "Android Support Library",
                ((TextView) rows.getChildAt(0).findViewById(R.id.license_name)).getText().toString());
        // Only the first row shows the type heading.
        assertEquals(View.VISIBLE, firstType.getVisibility());
        // The second row keeps its title view but hides it.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.license_title).getVisibility());
    }

    @Test
    public void webPageShowsAndLoadsItsUrl() {
        HomeActivity home = startHome();
        String url = "https://example.com/page";
        // WebActivity.start puts the url in the intent. startNext builds the activity from that
        // same intent, so the extra arrives as it would on a device.
        WebActivity.start(home, url);
        WebActivity web = startNext(home);

        assertEquals(url, ((TextView) web.findViewById(R.id.title)).getText().toString());
        WebView view = web.findViewById(R.id.web_view);
        // The WebView shadow records the last url passed to loadUrl.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.finish).performClick();
        assertTrue(web.isFinishing());

        // Without a url there is nothing to show.
        WebActivity empty = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void testScreenShowsItsLayout() {
        // Built with Robolectric's default intent, so the screen needs no extras.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup content = test.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void licencesAreFilesOrLibrariesWithTheirText() throws Exception {
        // Three cases: a file licence with padded text, a library, and an entry without a type
        // attribute.
        List<LicenseEntry> licences = LicenseParser.parse(IconPackResources.parser("<licenses>"
                + "<license name=\"Notice\" type=\"file\">\n  Some text  \n</license>"
                + "<license name=\"Lib\" type=\"library\">Apache</license>"
                + "<license name=\"Other\">MIT</license>"
                + "</licenses>"));

        assertEquals(3, licences.size());
        assertEquals("Notice", licences.get(0).getName());
        assertEquals(LicenseEntry.TYPE_FILE, licences.get(0).getType());
        // Whitespace and line breaks around the element text are trimmed.
        assertEquals("Some text", licences.get(0).getLicense());
        assertEquals(LicenseEntry.TYPE_LIBRARY, licences.get(1).getType());
        assertEquals("Apache", licences.get(1).getLicense());
        // An entry with no type attribute is read as a library.
        assertEquals(LicenseEntry.TYPE_LIBRARY, licences.get(2).getType());
    }
}
