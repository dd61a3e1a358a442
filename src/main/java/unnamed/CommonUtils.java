/*
 * Static helpers, mostly for the search screen: JSON conversion through one shared Gson, icons for
 * search results, word matching and highlight ranges for query text, and small system, size and
 * formatting utilities. Icons are either loaded with Picasso or drawn as letter tiles, and tile
 * drawing waits for a pre-draw callback so the view's measured height can size the drawable. No
 * state is shared apart from the static Gson instance.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsService;
import android.support.customtabs.CustomTabsServiceConnection;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.brilaro.supadupa.entity.data.search.contacts.ContactEntity;
import com.brilaro.supadupa.entity.data.search.file.FileEntity;
import com.brilaro.supadupa.entity.data.search.sms.SmsEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.ui.widget.CircleView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class CommonUtils {

    /**
     * Gson instances are thread-safe, so this one instance serves every fromJson call.
     */
    public static final Gson gson = new Gson();

    public static <T> T fromJson(String jsonObject, Class<T> classOfT) {
        T object = null;
        // Any exception while parsing is swallowed and null is returned, so callers must check the
        // result for null.
        try {
            object = gson.fromJson(jsonObject, classOfT);
        } catch (Exception e) {

        }
        return object;
    }

    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * Chooses the icon by result type: 2 uses the file, 1 the contact and 5 the SMS with its
     * contact; any other type leaves the view unchanged.
     */
    public static void setSearchResultIcon(SearchResult searchResult, final CircleView imageView) {
        switch (searchResult.type) {
            case 2:
                setFileIcon(searchResult.file, imageView);
                break;
            case 1:
                setContactIcon(searchResult.contact, imageView);
                break;
            case 5:
                setSmsIcon(searchResult.sms, searchResult.contact, imageView);
                break;
        }
    }

    public static void setContactIcon(final ContactEntity contact, final CircleView imageView) {
        if (contact.getThumbnailPhotoUri() != null) {
            Picasso.with(imageView.getContext())
                    .load(Uri.parse(contact.getThumbnailPhotoUri()))
                    .into(imageView);
        } else {
            // Before layout the height is still 0, so the tile is built in a pre-draw callback;
            // the listener removes itself so it runs once, and returning true lets that frame
            // draw.
            imageView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                            int size = imageView.getHeight();

                            String displayName = contact.getDisplayName();
                            // The tile shows the first character of the display name, with its
                            // color taken from the whole name.
                            String contactLetter = String.valueOf(displayName.charAt(0));
                            LetterTileDrawable drawable = LetterTileDrawable.create()
                                    .circle()
                                    .width(size)
                                    .height(size)
                                    .build()
                                    .drawLetter(contactLetter, LetterTileColors.ColorGenerator.get(displayName));
                            imageView.setImageDrawable(drawable);
                            return true;
                        }
                    }
            );
        }
    }

    public static void setSmsIcon(final SmsEntity sms, final ContactEntity contact, final CircleView imageView) {
        // With a known contact the SMS shows the contact's photo or initial; otherwise it shows a
        // text tile.
        if (contact != null) {
            setContactIcon(contact, imageView);
        } else {
            imageView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                            int size = imageView.getHeight();
                            // For example, a message of type 1 on a 120 px view shows "SENT" in a
                            // 30 px font, colored by the sender address.
                            String text = sms.getType() == 1 ? "SENT" : "INBOX";
                            LetterTileDrawable drawable = LetterTileDrawable.create()
                                    .circle()
                                    .width(size)
                                    .height(size)
                                    .fontSize(size / 4)
                                    .build()
                                    .drawLetter(text, LetterTileColors.ColorGenerator.get(sms.getAddress()));
                            imageView.setImageDrawable(drawable);
                            return true;
                        }
                    }
            );
        }
    }

    public static void setFileIcon(final FileEntity fileEntity, final ImageView imageView) {
        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                        int size = imageView.getHeight();

                        String ext = fileEntity.getExtension();
                        // For an image extension the file itself is decoded, resized to a square
                        // of the view's height and center-cropped.
                        if (FileTypeUtils.isImageExtension(fileEntity.getExtension())) {
                            File imageFile = new File(fileEntity.getAbsolutePath());
                            Picasso.with(imageView.getContext())
                                    .load(imageFile)
                                    .resize(size, size)
                                    .centerCrop()
                                    .into(imageView);
                        } else {
                            // For other files the extension is drawn as text, e.g. "pdf" becomes
                            // ".pdf" in a font one third of the view height.
                            LetterTileDrawable drawable = LetterTileDrawable.create()
                                    .circle()
                                    .width(size)
                                    .height(size)
                                    .fontSize(size / 3)
                                    .build()
                                    .drawLetter("." + ext, LetterTileColors.ColorGenerator.get(ext));
                            imageView.setImageDrawable(drawable);
                        }
                        return true;
                    }
                }
        );
    }

    public static boolean isCustomTabsAvailable(@NonNull Context context) {
        Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        serviceIntent.setPackage("com.android.chrome");
        CustomTabsServiceConnection fakeConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {

            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // bindService returns true only if a matching Custom Tabs service exists in the package
        // named in the intent; BIND_WAIVE_PRIORITY keeps this probe from raising that service's
        // priority.
        boolean result = context.bindService(serviceIntent, fakeConnection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
        // The connection exists only for this check, so it is released at once and its callbacks
        // do nothing.
        context.unbindService(fakeConnection);
        return result;
    }

    /**
     * Returns the whole asset as a string in the platform default charset, or "" if opening or
     * reading throws an IOException.
     */
    public static String readAssetText(Context context, String filename) {
        String result = "";

        try {
            InputStream stream = context.getAssets().open(filename);
            // The buffer is sized from available(), and a single read() call fills it.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();

            result = new String(buffer);
        } catch (IOException e) {
            //something happened, we do not care
        }

        return result;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.
                getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimension, and the height is
        // then reported as 0.
        return resourceId > 0 ?
                resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int divideCeil(float nominator, float denominator) {
        // For example, 7 and 2 give 3.5, rounded up to 4.
        return (int) Math.ceil(nominator / denominator);
    }

    public static int divideFloor(float nominator, float denominator) {
        // The cast truncates toward zero, which equals the floor only for non-negative quotients;
        // 7 and 2 give 3.
        return (int) (nominator / denominator);
    }

    // Every word of b must be contained in a distinct word of a; an empty b matches nothing.
    public static boolean containsAllWords(String a, String b) {
        boolean allWordsFound = true;
        a = a.toLowerCase();
        b = b.toLowerCase();
        // Lowercasing both strings makes the match case-insensitive.
        String[] ar1 = b.split("\\s+");
        String[] ar2 = a.split("\\s+");

        for (String s : ar1) {
            boolean found = false;
            for (int j = 0; j < ar2.length; j++) {
                // Each word of a that matches is set to null so no later word of b can use it;
                // matching takes the first unused word that contains the search word and never
                // backtracks.
                if (ar2[j] != null && ar2[j].contains(s)) {
                    found = true;
                    ar2[j] = null;
                    break;
                }
            }

            if (!found) {
                allWordsFound = false;
                break;
            }
        }

        // "".split returns one empty element and a string of only spaces returns none, so these
        // two checks make both inputs return false.
        return ar1.length > 0 && !b.isEmpty() && allWordsFound;
    }

    // For each word of a, the [start, end) range in a of its longest match among the words of b, or -1s.
    public static int[][] findMatchRanges(String a, String b) {
        a = a.toLowerCase();
        b = b.toLowerCase();

        // Splitting on single whitespace characters keeps empty entries for runs of spaces, so
        // runningLength stays aligned with character positions in a.
        String[] ar1 = a.split("\\s");
        String[] ar2 = b.split("\\s+");

        int runningLength = 0;
        String longestMatch = null;
        int[][] ranges = new int[ar1.length][2];

        for (int i = 0; i < ar1.length; i++) {

            String currentWord = ar1[i];
            int firstMatch = -1;

            for (String s : ar2) {
                int firstOccurrence = currentWord.indexOf(s);

                if (firstOccurrence > -1) {
                    // Only a strictly longer word replaces the current match, so among words of
                    // equal length the first in b wins.
                    if (longestMatch == null || s.length() > longestMatch.length()) {
                        firstMatch = firstOccurrence;
                        longestMatch = s;
                    }
                }
            }

            if (firstMatch > -1) {
                ranges[i][0] = firstMatch + runningLength;
                // For example, a="Hello World" and b="wor" give [-1,-1] for "hello" and [6,9] for
                // "world". An empty b matches every word with a zero-length range at its start.
                ranges[i][1] = ranges[i][0] + longestMatch.length();
            } else {
                ranges[i][0] = -1;
                ranges[i][1] = -1;
            }

            longestMatch = null;
            // The +1 steps over the single separator character.
            runningLength += currentWord.length() + 1;
        }

        return ranges;
    }

    public static String formatFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 below size; for example, 1536 gives 1, so the result is
        // "1.5 kB". Sizes of 0 or less return "0" with no unit.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static void hideKeyboard(View view) {
        // A null view is a no-op; otherwise the keyboard attached to the view's window is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Intent buildMarketSearchIntent(String url) {
        final Uri marketUri = Uri.parse("market://search")
                .buildUpon()
                .appendQueryParameter("q", url)
                .build();
        final Intent searchSupadupaIntent = new Intent(Intent.ACTION_VIEW);
        searchSupadupaIntent.setData(marketUri);
        return searchSupadupaIntent;
    }
}
