/*
 * Checks launcher rules on the test application without any UI: the section letter
 * AlphabeticIndexCompat gives a title, how AppNameComparator orders apps and section names, and
 * how PredictionsDB counts launches, orders them and keeps banned apps apart. Sorting and
 * predictions use the AppInfos that the launcher loaded after startHome.
 */
package com.brilaro.supadupa;

import com.brilaro.supadupa.entity.HitInfo;
import com.brilaro.supadupa.model.PredictionsDB;
import com.eldalix.dragworkspace.entity.AlphabeticIndexCompat;
import com.eldalix.dragworkspace.entity.AppInfo;
import com.eldalix.dragworkspace.util.AppNameComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;

/** The drawer's section names and sort order, and the order and bans of the predictions. */
public class LauncherRulesTest extends HomeTestCase {

    @Test
    public void sectionNames() {
        AlphabeticIndexCompat index = new AlphabeticIndexCompat(app);
        assertEquals("M", index.computeSectionName("maps"));
        assertEquals("Z", index.computeSectionName("  Zoo"));
        // Leading spaces are skipped and accents are dropped, so "  Zoo" gives "Z" and "Échecs"
        // gives "E". A digit or an emoji gives "#", and an empty title gives an empty section.
        assertEquals("E", index.computeSectionName("Échecs"));
        assertEquals("#", index.computeSectionName("4 Pics"));
        assertEquals("#", index.computeSectionName("\uD83D\uDE00 Smile"));
        assertEquals("", index.computeSectionName(""));
    }

    private static List<String> titles(List<AppInfo> apps) {
        List<String> titles = new ArrayList<>();
        // The two apps titled "Mail" get their package name added, so the expected order shows
        // which one comes first.
        for (AppInfo info : apps) titles.add(info.title + (info.title.toString().equals("Mail") ? "/" + info.componentName.getPackageName() : ""));
        return titles;
    }

    @Test
    public void drawerSortOrder() {
        for (String title : Arrays.asList("banana", "Apple", "apple", "Éclair", "Eagle", "4 Pics")) {
            // A distinct title gives a distinct hash here, so each app gets its own package, for
            // example "apple" and "Apple".
            installApp("com.example.n" + Math.abs(title.hashCode()), title);
        }
        installApp("com.b.mail", "Mail");
        installApp("com.a.mail", "Mail");
        startHome();
        List<AppInfo> apps = new ArrayList<>(((SupadupaApplication) app).getLauncher().getAppInfos());
        // A fixed seed gives the same scrambled order on every run, so the sort is tested from a
        // disorder that can be repeated.
        Collections.shuffle(apps, new Random(7));
        Collections.sort(apps, new AppNameComparator(app).getAppInfoComparator());

        List<String> titles = titles(apps);
        // retainAll drops the other installed apps and keeps the survivors in their sorted order.
        titles.retainAll(Arrays.asList("4 Pics", "apple", "Apple", "banana", "Calendar", "Camera", "Eagle", "Éclair",
                "Mail/com.a.mail", "Mail/com.b.mail", "Maps"));
        // Letters are compared ignoring case, and "apple" comes before "Apple". The digit title
        // sorts first, and "Eagle" comes before "Éclair". The two equal "Mail" titles are ordered
        // by package, com.a before com.b.
        assertEquals(Arrays.asList("4 Pics", "apple", "Apple", "banana", "Calendar", "Camera", "Eagle", "Éclair",
                "Mail/com.a.mail", "Mail/com.b.mail", "Maps"), titles);

        List<String> sections = new ArrayList<>(Arrays.asList("Z", "É", "#", "e", "A"));
        Collections.sort(sections, new AppNameComparator(app).getSectionNameComparator());
        // Section names follow the same rules: "#" first, then letters ignoring case and accents,
        // with "e" before "É".
        assertEquals(Arrays.asList("#", "A", "e", "É", "Z"), sections);
    }

    private static List<String> counts(List<HitInfo> hits) {
        List<String> shown = new ArrayList<>();
        for (HitInfo hit : hits) shown.add(hit.getComponentPackage() + "=" + hit.getHitCount());
        return shown;
    }

    @Test
    public void predictionOrderAndBans() {
        installApp("com.example.notes", "Notes");
        startHome();
        List<AppInfo> apps = ((SupadupaApplication) app).getLauncher().getAppInfos();
        AppInfo camera = SettingsTest.find(apps, "Camera");
        PredictionsDB db = new PredictionsDB(app);
        // A new database starts with no hits.
        assertEquals(0, db.getHits().size());

        // Counts are stored as text: 10 must still come before 9.
        for (int i = 0; i < 10; i++) db.hit(SettingsTest.find(apps, "Maps").componentName);
        for (int i = 0; i < 9; i++) db.hit(camera.componentName);
        db.hit(SettingsTest.find(apps, "Calendar").componentName);
        // getHits lists packages by count, highest first.
        assertEquals(Arrays.asList("com.example.maps=10", "com.example.camera=9", "com.example.calendar=1"), counts(db.getHits()));

        db.ban(camera);
        db.ban(SettingsTest.find(apps, "Notes"));
        // Banned apps leave getHits. Notes was never launched, so its ban creates an entry with
        // count 0.
        assertEquals(Arrays.asList("com.example.maps=10", "com.example.calendar=1"), counts(db.getHits()));
        assertEquals(Arrays.asList("com.example.camera=9", "com.example.notes=0"), counts(db.getBanned()));
        // a banned entry comes back marked banned, so writing it back keeps the ban
        db.updateHit(db.getBanned().get(0));
        assertEquals(Arrays.asList("com.example.camera=9", "com.example.notes=0"), counts(db.getBanned()));

        // Camera is launched while still banned, and the hit counts: after unban it is back with
        // 10, not 9.
        db.hit(camera.componentName);
        db.unban(camera);
        assertEquals(Arrays.asList("com.example.maps=10", "com.example.camera=10", "com.example.calendar=1"), counts(db.getHits()));
        assertEquals(Arrays.asList("com.example.notes=0"), counts(db.getBanned()));
    }
}
