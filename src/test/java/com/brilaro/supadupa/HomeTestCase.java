/*
 * Builds a simulated device for the launcher's Robolectric tests and gives subclasses helpers to
 * change that device and drive the app through it. One SuggestionServer runs for the whole class
 * and its URL is published as a system property. Before each test the device is filled again: a
 * small wallpaper, three launcher apps, and DeviceProvider registered for contacts and SMS.
 * Helpers that start or click screens end by pumping the main looper. Nothing posted to that
 * looper runs until idle or waitUntil drives it, so tests must go through these helpers or call
 * idle themselves before asserting.
 */
package com.brilaro.supadupa;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilaro.supadupa.stub.SuggestionServer;
import com.brilaro.supadupa.ui.activity.HomeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device the launcher runs on in a test: installed apps, a wallpaper, contacts and SMS served by
 * {@link DeviceProvider}, and the suggestion stand-in from stubs/ on 127.0.0.1. The program starts as
 * Android starts it: the manifest's application, then HomeActivity from the HOME intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public abstract class HomeTestCase {

    /**
     * Shared by every test of a subclass: created and started once in startSuggestionServer and
     * stopped in stopSuggestionServer.
     */
    private static SuggestionServer suggestions;

    protected Application app;

    @BeforeClass
    public static void startSuggestionServer() throws IOException {
        suggestions = new SuggestionServer();
        // start() returns the server's base URL. It is stored under
        // SuggestionServer.BASE_URL_PROPERTY before any test of the class creates an activity, so
        // code that reads that property reaches this server.
        System.setProperty(SuggestionServer.BASE_URL_PROPERTY, suggestions.start());
    }

    @AfterClass
    public static void stopSuggestionServer() {
        // Runs once after the last test of the class, so the one server outlives every per-test
        // application.
        suggestions.stop();
    }

    @Before
    public void setUpDevice() throws IOException {
        // Robolectric creates a new application from the manifest for each test, so the apps,
        // wallpaper and providers below are set up again every time.
        app = RuntimeEnvironment.getApplication();
        // Gives the wallpaper manager a 64×128 ARGB bitmap, so code that reads the current
        // wallpaper always finds one.
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(64, 128, Bitmap.Config.ARGB_8888));
        // These three labels are the apps that tests look up by name, for example Camera and Maps
        // in IconPacksTest.
        installApp("com.example.camera", "Camera");
        installApp("com.example.calendar", "Calendar");
        installApp("com.example.maps", "Maps");
        Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(DeviceProvider.class, "sms");
    }

    /**
     * Registers an activity named packageName + ".Main" with a MAIN/LAUNCHER filter, so launcher
     * queries list it. For "com.example.camera" the component is
     * com.example.camera/com.example.camera.Main, and its toString() is the CAMERA key in
     * IconPacksTest. The label is set on both the activity and its application info, so either
     * lookup gives it. Calling again with the same package reuses the existing ActivityInfo and
     * only changes the label.
     */
    protected ComponentName installApp(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo info = pm.addActivityIfNotPresent(component);
        info.nonLocalizedLabel = label;
        info.applicationInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * An installed icon pack: a package whose activity answers the ADW theme intent, with an
     * appfilter mapping components to drawables (see {@link IconPackResources}).
     */
    protected void installIconPack(String packageName, String label, String appfilter, String... drawables) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The pack's activity is ".Theme" and is given only the theme action, with no LAUNCHER
        // category, so the pack is found as an icon pack but never appears among the launchable
        // apps.
        ActivityInfo info = pm.addActivityIfNotPresent(new ComponentName(packageName, packageName + ".Theme"));
        info.applicationInfo.nonLocalizedLabel = label;
        pm.addIntentFilterForActivity(info.getComponentName(), new IntentFilter("org.adw.launcher.THEMES"));
        // The entry is keyed by package name, so getResourcesForApplication for this package
        // returns the IconPackResources built here instead of the app's own resources.
        ShadowPackageManager.resources.put(packageName,
                new IconPackResources(app.getResources(), packageName, appfilter, drawables));
    }

    /** Long-press on the workspace opens the overview panel; a click on its button starts a screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openFromOverview(HomeActivity home, int buttonId) {
        // The long click must come first: it shows the overview panel, and the button is clicked
        // inside that panel. startNext then consumes the activity the click started.
        home.findViewById(R.id.workspace).performLongClick();
        home.findViewById(buttonId).performClick();
        return (T) startNext(home);
    }

    /** Builds the activity the given one started last, from its intent, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Activity from) {
        // getNextStartedActivity removes the intent it returns, so every call consumes one start.
        // If nothing was started the intent is null and the next line throws a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The intent must name an explicit component, because the activity class is loaded
            // from its class name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume with the original intent
            // and its extras. idle() then runs whatever those callbacks posted.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of a list's row, scrolled into place and laid out first. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView only holds view holders for rows that are laid out. Scrolling and then
        // idling makes the layout pass run before the lookup.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The message gives the adapter's item count, so an index past the end can be told apart
        // from a row that was never laid out.
        if (holder == null) throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** The inner list of a Settings section (0 icon packs, 1 colour packs, 2 options, 3 banned apps). */
    protected static RecyclerView settingsSection(Activity settings, int position) {
        // Each section is itself a row of settingsList, and its own list is the view with id
        // recycler inside that row. The section is scrolled into view before its list is taken.
        return row((RecyclerView) settings.findViewById(R.id.settingsList), position).findViewById(R.id.recycler);
    }

    protected void grantAll() {
        // Grants only these four permissions, and only to tests that call this method.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A contact's phone-number row, as the contacts provider holds it. */
    protected void addContact(long id, String name, String number) {
        ContentValues row = new ContentValues();
        // contact_id and raw_contact_id both take the given id, and lookup is derived from it: id
        // 5 gives "lookup5". Two calls with the same id share one contact.
        row.put("contact_id", id);
        row.put("raw_contact_id", id);
        row.put("lookup", "lookup" + id);
        row.put("display_name", name);
        row.put("has_phone_number", 1);
        // data1 holds the phone number in a Phone data row.
        row.put("data1", number);
        app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
    }

    /** A received SMS (provider type 1) from a contact (0 when unknown). */
    protected void addSms(String address, String body, long date, long person) {
        ContentValues row = new ContentValues();
        row.put("address", address);
        row.put("body", body);
        row.put("date", date);
        // Every message goes into thread 1 with type 1, so all of them are received messages in
        // one conversation.
        row.put("thread_id", 1);
        row.put("person", person);
        row.put("type", 1);
        app.getContentResolver().insert(Uri.parse("content://sms/"), row);
    }

    protected HomeActivity startHome() {
        // ACTION_MAIN with CATEGORY_HOME is the intent the system uses to start a home screen, so
        // HomeActivity sees the same intent it would get on a device.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task on the main looper that is due at the looper's current time. It does not
        // move the clock, so posts delayed into the future stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (work on Rx's io threads comes back through it);
     * the looper's clock moves on as real time does, so delayed posts and animations run too.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, so the loop gives up after ten real seconds whatever
        // the looper's clock shows.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock on by 20 ms and runs what becomes due. The
            // condition is checked on the main thread, where views may be read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) return;
            // The real sleep gives background threads time to post their results before the next
            // round.
            Thread.sleep(20);
        }
        // Reached only when the deadline passes. An exception thrown by the condition itself skips
        // the wait and propagates at once.
        fail("condition not met within 10 s");
    }
}
