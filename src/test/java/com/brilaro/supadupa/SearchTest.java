/*
 * Drives the full search screen of the home activity under Robolectric. Each test opens search
 * from the home bar, types into the field, and waits until the results list shows the expected
 * rows, read back as short strings of kind and text. Adapter positions also count margin rows:
 * rows() drops them, and rowsWithMargins() puts them back so that a row string can be turned into
 * the view to click. Actions are checked through the next started activity, the permission state,
 * and the search history and predictions databases.
 */
package com.brilaro.supadupa;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.customtabs.CustomTabsService;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaro.supadupa.model.PredictionsDB;
import com.brilaro.supadupa.model.search.SearchHistoryDB;
import com.brilaro.supadupa.ui.activity.HomeActivity;
import com.brilaro.supadupa.ui.activity.WebActivity;
import com.brilaro.supadupa.ui.adapter.SearchAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7–J11 (and J5 from the search results): the full search, reached from the home search bar. */
public class SearchTest extends HomeTestCase {

    /**
     * Set by openSearch; every view helper reads from it, so openSearch must run before any of
     * them.
     */
    private HomeActivity home;

    private HomeActivity openSearch() throws Exception {
        // a finger on the screen: the device is in touch mode, as a tapping user's is
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        home = startHome();
        home.findViewById(R.id.search_input).performClick();
        // Search opens after the click has been handled, so the test waits for the coordinator to
        // become visible rather than checking at once.
        waitUntil(() -> home.findViewById(R.id.search_coordinator).getVisibility() == View.VISIBLE);
        return home;
    }

    private EditText field() {
        return home.findViewById(R.id.search_field);
    }

    private RecyclerView results() {
        return home.findViewById(R.id.search_results);
    }

    /** The rows of the results list, margins left out: kind and main text of each. */
    private List<String> rows() {
        RecyclerView list = results();
        List<String> rows = new ArrayList<>();
        // Walks every adapter position, not only the attached children. Margin rows match none of
        // the holder types and are left out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            Object holder = list.getChildViewHolder(row);
            if (holder instanceof SearchAdapter.SuggestionViewHolder) {
                rows.add("suggestion " + text(row, R.id.search_result_suggestion_data));
            } else if (holder instanceof SearchAdapter.AppsViewHolder) {
                StringBuilder titles = new StringBuilder("apps");
                // The apps row is itself a nested list. Its app titles are joined after "apps",
                // for example "apps Camera".
                RecyclerView apps = (RecyclerView) row;
                for (int j = 0; j < apps.getAdapter().getItemCount(); j++) {
                    titles.append(' ').append(((TextView) row(apps, j)).getText());
                }
                rows.add(titles.toString());
            } else if (holder instanceof SearchAdapter.ContactViewHolder) {
                rows.add("contact " + text(row, R.id.search_result_contact_name) + " " + text(row, R.id.search_result_contact_number));
            } else if (holder instanceof SearchAdapter.SmsViewHolder) {
                // The number field shows the contact's name when the sender is a known contact, as
                // the "sms Cameron Diaz: see you at eight" row in searchCam expects.
                rows.add("sms " + text(row, R.id.search_result_contact_number) + ": " + text(row, R.id.search_result_message_body));
            } else if (holder instanceof SearchAdapter.FileViewHolder) {
                rows.add("file " + text(row, R.id.search_result_file_name) + " " + text(row, R.id.search_result_file_path));
            } else if (holder instanceof SearchAdapter.MoreViewHolder) {
                rows.add("more " + text(row, R.id.search_result_more_button_text));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types the query and waits until the results list shows exactly these rows. */
    private void search(String query, String... expected) throws Exception {
        field().setText(query);
        assertRows(expected);
    }

    private void assertRows(String... expected) throws Exception {
        try {
            // If waiting fails with an AssertionError, the comparison is repeated so the failure
            // reports the rows actually shown next to the expected ones.
            waitUntil(() -> rows().equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), rows());
        }
    }

    private int position(String row) {
        // Index among all adapter positions, margins included, or -1 when the row is not shown.
        return rowsWithMargins().indexOf(row);
    }

    /** Adapter positions of the rows of rows(): the margin rows counted too. */
    private List<String> rowsWithMargins() {
        RecyclerView list = results();
        List<String> all = new ArrayList<>();
        List<String> shown = rows();
        // next walks the list from rows() in step with the positions: each non-margin position
        // takes the next shown row. For example, margin, suggestion, margin maps to margin,
        // "suggestion x", margin. This assumes every non-margin holder is one that rows() names.
        int next = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            boolean margin = list.getChildViewHolder(row(list, i)) instanceof SearchAdapter.MarginViewHolder;
            all.add(margin ? "margin" : shown.get(next++));
        }
        return all;
    }

    private View rowView(String row) {
        // Turns a row string into its view through the margin-counted position, so clicks land on
        // the right adapter item.
        return row(results(), position(row));
    }

    private static File writeFile(String path) throws IOException {
        // Paths are relative to the external storage root, for example "Documents/campus_map.pdf".
        // mkdirs creates the folder, and the three bytes keep the file from being empty.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    private static boolean backKey(EditText field) {
        // Sends down and then up before the input method sees them. Only the up event's result is
        // returned: true means the field handled back and closed search.
        field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** J7: the home search bar opens the full search; back with an empty field closes it. */
    @Test
    public void searchBarOpensFullSearchAndBackWithEmptyFieldClosesIt() throws Exception {
        openSearch();
        assertEquals(View.GONE, home.findViewById(R.id.search_dummy_container).getVisibility());
        assertTrue(home.findViewById(R.id.search_box).isShown());
        assertTrue(field().isShown());
        // The workspace is INVISIBLE rather than GONE while search is open.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.workspace).getVisibility());

        field().setText("maps");
        // With text in the field, back is not handled, so the screen stays open.
        assertTrue("back with text in the field keeps search open", !backKey(field()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_coordinator).getVisibility());

        field().setText("");
        assertTrue(backKey(field()));
        // Lets the main looper run the pending close before the visibility checks.
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.search_coordinator).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_dummy_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.workspace).getVisibility());
    }

    /** The device of J8/J10: a contact with an SMS, another SMS, two files (one of a kind search skips). */
    private void searchCam() throws Exception {
        // Granted before any data is added, so this search runs at once and asks for no
        // permission.
        grantAll();
        addContact(7, "Cameron Diaz", "555 0101");
        // the contact's SMS (found through the contact) is dated between the two found by text: the
        // SMS group is ordered newest first across both
        addSms("555 0101", "see you at eight", 3000, 7);
        // The dates 5000, 3000 and 1000 give the newest-first order shown below: camera shop, see
        // you, camping.
        addSms("555 0199", "camping on friday?", 1000, 0);
        addSms("555 0155", "camera shop opens at nine", 5000, 0);
        writeFile("Documents/campus_map.pdf");
        writeFile("Documents/campus_notes.txt");
        openSearch();
        // Groups appear in this order: suggestions, apps, contacts, SMS, files. Only campus_map is
        // in the files group.
        search("cam",
                "suggestion camera",
                "apps Camera",
                "contact Cameron Diaz 555 0101",
                "sms 555 0155: camera shop opens at nine",
                "sms Cameron Diaz: see you at eight",
                "sms 555 0199: camping on friday?",
                "file campus_map Documents/campus_map.pdf");
    }

    /**
     * J8: one query finds an app, a contact with the SMS of that contact, an SMS, a file and web
     * suggestions, grouped; a query matching nothing still offers itself.
     */
    @Test
    public void typedQueryShowsGroupedResults() throws Exception {
        searchCam();

        // A query that matches nothing still shows itself as one suggestion row.
        search("qqzx", "suggestion qqzx");
    }

    /** J8 on a new device: the permissions asked for at the first search serve the typed query once granted. */
    @Test
    public void permissionGrantedAtTheFirstSearchRunsTheTypedQuery() throws Exception {
        addContact(7, "Cameron Diaz", "555 0101");
        openSearch();
        field().setText("cam");
        idle();
        // With no permission granted, typing triggers a request with code 1919, and no rows appear
        // until it is answered.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1919, request.requestCode);
        assertEquals(0, results().getAdapter().getItemCount());

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // An all-zero result array, sized to the request, means every permission is
        // PERMISSION_GRANTED, which is 0.
        home.onRequestPermissionsResult(1919, request.requestedPermissions, new int[request.requestedPermissions.length]);
        // Only READ_CONTACTS is granted, so no SMS or file rows join the results.
        assertRows("suggestion camera", "apps Camera", "contact Cameron Diaz 555 0101");
    }

    /** J9: an index icon scrolls to its group; "+N more" shows the next four of that group. */
    @Test
    public void indexIconScrollsToGroupAndMoreRowShowsNextFour() throws Exception {
        grantAll();
        // Nine SMS dated 1000 to 9000, so newest first runs from "pizza 9" down to "pizza 1".
        for (int i = 1; i <= 9; i++) {
            addSms("555 0300", "pizza " + i, i * 1000L, 0);
        }
        writeFile("Download/pizza_menu.pdf");
        openSearch();
        // The SMS group shows four rows, and the more row counts the other 9 − 4 = 5.
        search("pizza",
                "suggestion pizza", "suggestion pizza near me", "suggestion pizza recipe",
                "sms 555 0300: pizza 9", "sms 555 0300: pizza 8", "sms 555 0300: pizza 7", "sms 555 0300: pizza 6",
                "more +5 more",
                "file pizza_menu Download/pizza_menu.pdf");

        int file = position("file pizza_menu Download/pizza_menu.pdf");
        RecyclerView list = results();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls to the top and lets layout settle. The file row must start off screen, or the
        // index click would prove nothing.
        list.scrollToPosition(0);
        idle();
        assertTrue("files row starts off screen", layout.findLastCompletelyVisibleItemPosition() < file);
        home.findViewById(R.id.search_index_files).performClick();
        // The files index icon scrolls until the file row is fully visible.
        waitUntil(() -> layout.findLastCompletelyVisibleItemPosition() >= file);
        // the contacts group has no rows: its icon scrolls nowhere
        home.findViewById(R.id.search_index_contacts).performClick();
        // Clicking the index icon of an empty group must not fail.
        idle();

        // Showing four more leaves 8 SMS rows, and the more row now counts 9 − 8 = 1.
        rowView("more +5 more").performClick();
        assertRows("suggestion pizza", "suggestion pizza near me", "suggestion pizza recipe",
                "sms 555 0300: pizza 9", "sms 555 0300: pizza 8", "sms 555 0300: pizza 7", "sms 555 0300: pizza 6",
                "sms 555 0300: pizza 5", "sms 555 0300: pizza 4", "sms 555 0300: pizza 3", "sms 555 0300: pizza 2",
                "more +1 more",
                "file pizza_menu Download/pizza_menu.pdf");
    }

    private Intent started() {
        // Runs pending click handlers first. Returns null when no activity was started.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** J10: the actions of the result rows start the contact, dialer, messaging, viewer and web screens. */
    @Test
    public void resultActionsStartTheirScreens() throws Exception {
        searchCam();

        View contact = rowView("contact Cameron Diaz 555 0101");
        // The contact's top view opens the contact by its id, 7, appended to the contacts URI.
        contact.findViewById(R.id.search_result_contact_top_view).performClick();
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), open.getData());

        contact.findViewById(R.id.search_result_call_contact_icon).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555 0101", call.getDataString());
        // After CALL_PHONE is denied, the same icon starts nothing.
        shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.search_result_call_contact_icon).performClick();
        assertNull("no call without CALL_PHONE", started());

        contact.findViewById(R.id.search_result_message_contact_icon).performClick();
        Intent message = started();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:555 0101", message.getDataString());
        // An SMS from a number with no contact opens messaging to that number.
        rowView("sms 555 0199: camping on friday?").findViewById(R.id.search_result_contact_top_view).performClick();
        assertEquals("smsto:555 0199", started().getDataString());

        rowView("file campus_map Documents/campus_map.pdf").performClick();
        Intent file = started();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        // The file goes out as a content URI under the app's provider. Its MIME type follows the
        // extension, and the read grant lets the viewer open it.
        assertEquals("content://com.brilaro.supadupa.provider/external_files/Documents/campus_map.pdf", file.getDataString());
        assertEquals("application/pdf", file.getType());
        assertTrue((file.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With no Custom Tabs service to bind, the suggestion opens in WebActivity with a Google
        // search URL. The query is also recorded at the head of the search history.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        rowView("suggestion camera").findViewById(R.id.search_result_suggestion_top_view).performClick();
        Intent web = started();
        assertEquals(new ComponentName(app, WebActivity.class), web.getComponent());
        assertEquals("http://www.google.com/#q=camera", web.getStringExtra("extras.url"));
        assertEquals("camera", new SearchHistoryDB(app).getHits().get(0).getText());

        // The arrow copies the suggestion into the field and searches it. With "camera", the
        // contact and the other two SMS drop out.
        rowView("suggestion camera").findViewById(R.id.search_result_suggestion_arrow_top).performClick();
        assertEquals("camera", field().getText().toString());
        assertRows("suggestion camera", "apps Camera", "sms 555 0155: camera shop opens at nine");
    }

    /** J5 from the search results: tapping an app icon starts it and counts the launch. */
    @Test
    public void appIconInResultsLaunchesAppAndRecordsHit() throws Exception {
        grantAll();
        openSearch();
        // "calen" gives two suggestions and then the apps row.
        search("calen", "suggestion calendar", "suggestion calendar 2026", "apps Calendar");

        RecyclerView apps = (RecyclerView) rowView("apps Calendar");
        // The first app icon in the row. Its launch is recorded in PredictionsDB, so its package
        // becomes the first hit.
        row(apps, 0).performClick();
        Intent launch = started();
        assertEquals(new ComponentName("com.example.calendar", "com.example.calendar.Main"), launch.getComponent());
        assertEquals("com.example.calendar", new PredictionsDB(app).getHits().get(0).getComponentPackage());
    }

    private static void swipe(View row, float dx) {
        long now = SystemClock.uptimeMillis();
        // The gesture starts at the middle of the row.
        float y = row.getHeight() / 2f;
        float x = row.getWidth() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            // Five moves of dx/5 each, 10 ms apart; for dx = -300, x shifts by -60 per step. The
            // up event follows at 60 ms at x + dx.
            row.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 5, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    /** J11: an empty query lists the most used past searches; a swiped one can be deleted. */
    @Test
    public void historyListsMostUsedSearchesAndSwipedOneCanBeDeleted() throws Exception {
        SearchHistoryDB history = new SearchHistoryDB(app);
        String[] searches = {"zoo", "taxi", "news", "maps", "weather", "pizza"};
        // searches[i] is hit i + 1 times, so zoo gets 1 and pizza 6. Most used first, that gives
        // pizza, weather, maps, news, taxi, zoo.
        for (int i = 0; i < searches.length; i++) {
            for (int hits = 0; hits <= i; hits++) {
                history.hit(searches[i]);
            }
        }
        grantAll();
        openSearch();
        // the adapter shows the first four of the suggestions group
        assertRows("suggestion pizza", "suggestion weather", "suggestion maps", "suggestion news");

        search("sunr", "suggestion sunrise");
        View fresh = rowView("suggestion sunrise");
        // "sunrise" is not in the history, so the swipe opens no menu and its translation stays 0.
        swipe(fresh, -300);
        assertEquals("a new suggestion is not swiped", 0f,
                fresh.findViewById(R.id.search_result_suggestion_top_view).getTranslationX(), 0f);

        search("", "suggestion pizza", "suggestion weather", "suggestion maps", "suggestion news");
        View maps = rowView("suggestion maps");
        assertTrue("the menu shows only once swiped", !maps.findViewById(R.id.search_result_menu).isShown());
        swipe(maps, -300);
        assertTrue(maps.findViewById(R.id.search_result_suggestion_top_view).getTranslationX() < 0);
        assertTrue(maps.findViewById(R.id.search_result_menu).isShown());
        // The first tap deletes "maps" from the history.
        maps.findViewById(R.id.search_result_delete_sugesstion_icon).performClick();
        // taps on the row while it goes do nothing more
        maps.findViewById(R.id.search_result_delete_sugesstion_icon).performClick();
        // The arrow on the deleted row leaves the field empty.
        maps.findViewById(R.id.search_result_suggestion_arrow_top).performClick();
        assertEquals("", field().getText().toString());
        // "maps" is gone, so only three of the four slots are filled.
        assertRows("suggestion pizza", "suggestion weather", "suggestion news");

        search("sunr", "suggestion sunrise");
        // After leaving and coming back, taxi moves up into the fourth slot.
        search("", "suggestion pizza", "suggestion weather", "suggestion news", "suggestion taxi");
    }
}
