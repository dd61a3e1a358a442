/*
 * Finds installed icon packs by querying activities for two theme intent actions, reads each
 * pack's label, app icon and optional string resources, and parses its appfilter XML into a
 * component-to-drawable map. parseAppFilter also stores the pack's Resources on the IconPack,
 * which IconPackManager.loadDrawable needs to resolve any drawable. Every findIconPacks call
 * builds new IconPack objects with empty maps and null resources. For that reason,
 * getIconPackByPackage fetches Resources lazily for the pack it returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.util.Log;

import com.brilaro.supadupa.entity.SupadupaIcon;
import com.eldalix.dragworkspace.model.LauncherAppState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackLoader {

    private static final String TAG = IconPackLoader.class.getSimpleName();
    private final PackageManager packageManager;
    private Context context;
    /**
     * Returned by getIconPacks(true) only while non-null; otherwise packs are discovered afresh.
     */
    private List<IconPack> cachedPacks = null;

    public IconPackLoader(Context context) {
        this.context = context;
        packageManager = this.context.getPackageManager();
    }

    /**
     * Replaces the pack's map with a newly parsed one with no size cap (-1); a pack that fails to
     * parse ends up with an empty map, not null.
     */
    public IconPack populateDrawables(IconPack iconPack) {

        HashMap<String, String> map = parseAppFilter(iconPack, -1, null);

        iconPack.drawableNames = map;

        return iconPack;
    }

    /**
     * A limit of -1 means no cap. A supplied map is cleared and reused, otherwise a new one is
     * made. On any exception the entries parsed so far are returned. Example with limit 2: after
     * two entries have been stored, the next item start tag returns the map at once.
     */
    public HashMap<String, String> parseAppFilter(IconPack iconPack, int limit, HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        } else {
            map.clear();
        }

        // Makes each drawable serve only one component, with the first item winning: items A→ic_x
        // and then B→ic_x keep only A.
        List<String> usedDrawables = new ArrayList<>();
        InputStream inputStream = null;
        try {
            String packageName = iconPack.packageName;
            Resources res = packageManager.getResourcesForApplication(packageName);
            // Kept on the pack so later getIdentifier and getDrawable calls can resolve its
            // drawables.
            iconPack.resources = res;
            XmlPullParser parser = null;
            int appfilterid = res.getIdentifier("appfilter", "xml", packageName);
            if (appfilterid > 0) {
                parser = res.getXml(appfilterid);
            } else {
                try {
                    inputStream = res.getAssets().open("appfilter.xml");
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);

                    parser = factory.newPullParser();
                    parser.setInput(inputStream, "utf-8");
                } catch (Exception e) {
                    // A missing asset leaves parser null, so the method returns the cleared, empty
                    // map.
                    Log.e(TAG, "No appfilter.xml file");
                }
            }

            if (parser != null) {
                int eventType = parser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                        String componentName = null;
                        String drawableName = null;
                        // The cap is compared with the map size, so items skipped as duplicates or
                        // unresolved drawables do not count toward it.
                        if (limit != -1) {
                            if (limit == map.size()) {
                                // We've reached the limit for the requested amount
                                // of icons.
                                return map;
                            }
                        }
                        // Stops scanning attributes as soon as both component and drawable are
                        // known; extra attributes are ignored.
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equals("component")) {
                                componentName = parser.getAttributeValue(i);
                            } else if (parser.getAttributeName(i).equals("drawable")) {
                                drawableName = parser.getAttributeValue(i);
                            }
                            if (componentName != null && drawableName != null) {
                                break;
                            }
                        }
                        if (componentName != null && drawableName != null) {
                            // A repeated component keeps its first drawable, and a repeated
                            // drawable keeps its first component.
                            if (!map.containsKey(componentName) && !usedDrawables.contains(drawableName)) {
                                Log.d(TAG, "adding icon -> " + iconPack.title + " componentName: " + componentName + " drawableName: " + drawableName);

                                // getIdentifier returns 0 for a name with no drawable in the pack,
                                // so only drawables that really exist get mapped.
                                int id = iconPack.resources.getIdentifier(drawableName, "drawable", iconPack.packageName);
                                if (id > 0) {
                                    map.put(componentName, drawableName);
                                    usedDrawables.add(drawableName);
                                }
                            }
                        }
                    }
                    eventType = parser.next();
                }
            }
        } catch (Exception e) {
            // An unknown package or XML error ends parsing here, and the partial map is still
            // returned below.
            Log.e(TAG, "failed loading icon pack" + iconPack, e);
        } finally {
            // Only the asset stream is closed here; the parser from res.getXml is not closed in
            // this method.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return map;
    }

    /**
     * Fills icon and up to four display strings. Each string is set only when the pack defines
     * that resource, so absent ones keep their previous values. A missing package is logged, and
     * the fields stay as they were.
     */
    public void loadMetadata(IconPack ip) {

        // load app icon
        try {
            // Reads the icon through LauncherAppState.sContext rather than this loader's context;
            // an unknown package leaves icon unchanged.
            ip.icon = LauncherAppState.sContext.getPackageManager().getApplicationIcon(ip.packageName);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // load description, title and developer info
        try {
            String packageName = ip.packageName;
            Resources res = packageManager.getResourcesForApplication(packageName);
            int descId;
            // A fully qualified "package:string/name" is passed, so the type and package arguments
            // can be null; 0 means the resource does not exist.
            descId = res.getIdentifier(ip.packageName + ":string/theme_description", null, null);
            if (descId != 0) {
                ip.description = packageManager.getText(ip.packageName, descId, null).toString();
            }
            descId = res.getIdentifier(ip.packageName + ":string/theme_title", null, null);
            if (descId != 0) {
                ip.title = packageManager.getText(ip.packageName, descId, null).toString();
            }
            descId = res.getIdentifier(ip.packageName + ":string/developer_name", null, null);
            if (descId != 0) {
                ip.developerName = packageManager.getText(ip.packageName, descId, null).toString();
            }
            descId = res.getIdentifier(ip.packageName + ":string/developer_link", null, null);
            if (descId != 0) {
                ip.developerLink = packageManager.getText(ip.packageName, descId, null).toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "failed loading iconpack data", e);
        }
    }

    /**
     * Merges the results of both intent queries; a package that answers both actions is one
     * IconPack, because the HashSet collapses packs with the same name, package and developer
     * link. The returned order follows HashSet iteration and is not stable.
     */
    public List<IconPack> findIconPacks() {
        Set<IconPack> iconPackList = new HashSet<>();
        PackageManager packageManager = context.getPackageManager();
        Intent adwThemesIntent = new Intent("org.adw.launcher.THEMES");
        List<ResolveInfo> adwThemes = packageManager.queryIntentActivities(adwThemesIntent, PackageManager.GET_META_DATA);
        Intent goThemesIntent = new Intent("com.gau.go.launcherex.theme");
        List<ResolveInfo> gauThemes = packageManager.queryIntentActivities(goThemesIntent, PackageManager.GET_META_DATA);

        List<ResolveInfo> iconPacks = new ArrayList<>(adwThemes);
        iconPacks.addAll(gauThemes);

        for (ResolveInfo info : iconPacks) {

            IconPack ip = new IconPack();
            ip.packageName = info.activityInfo.packageName;

            try {
                //noinspection ResourceType
                ApplicationInfo appInfo = packageManager.getApplicationInfo(ip.packageName, PackageManager.GET_META_DATA);
                // The label becomes name, which takes part in equality and so in de-duplication.
                ip.name = context.getPackageManager().getApplicationLabel(appInfo).toString();
                loadMetadata(ip);
                iconPackList.add(ip);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "failed querying info for ip.packageName " + ip.packageName);
            }
        }

        return new ArrayList<>(iconPackList);
    }

    public List<IconPack> getIconPacks(boolean useCache) {
        if (useCache && cachedPacks != null) {
            return cachedPacks;
        }

        List<IconPack> packageList = findIconPacks();
        return packageList;
    }

    public IconPack getIconPackFor(SupadupaIcon icon) {
        return getIconPackByPackage(icon.getIconPackPackage());
    }

    /**
     * Returns the first pack whose packageName matches, or null if none does. If Resources cannot
     * be fetched they stay null, and loadDrawable later returns null for that pack.
     */
    public IconPack getIconPackByPackage(String iconPackPackage) {
        for (IconPack pack : getIconPacks(true)) {
            if (pack.packageName.equals(iconPackPackage)) {
                if (pack.resources == null) {
                    try {
                        pack.resources = packageManager.getResourcesForApplication(iconPackPackage);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
                return pack;
            }
        }
        return null;
    }
}
