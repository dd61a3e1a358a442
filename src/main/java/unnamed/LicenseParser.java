/*
 * Walks an XML pull parser from its current event to the end of the document, building one
 * LicenseEntry per license element, and closes the parser when done.
 */
package unnamed;

import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads {@code <licenses><license name=".." type="file|library">text</license>...</licenses>}.
 * Any type other than "file" counts as a library.
 */
public final class LicenseParser {

    private LicenseParser() {
    }

    public static List<LicenseEntry> parse(XmlResourceParser parser) throws XmlPullParserException, IOException {
        List<LicenseEntry> licenses = new ArrayList<>();
        String name = null;
        // name, type and text hold the element being read. text is null outside a license element,
        // so text events there are ignored.
        int type = LicenseEntry.TYPE_LIBRARY;
        StringBuilder text = null;

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && "license".equals(parser.getName())) {
                name = parser.getAttributeValue(null, "name");
                type = "file".equals(parser.getAttributeValue(null, "type"))
                        ? LicenseEntry.TYPE_FILE : LicenseEntry.TYPE_LIBRARY;
                text = new StringBuilder();
            } else if (eventType == XmlPullParser.TEXT && text != null) {
                // Appends every text event, so text split across several events is joined; trim()
                // later removes the surrounding whitespace.
                text.append(parser.getText());
            } else if (eventType == XmlPullParser.END_TAG && "license".equals(parser.getName())) {
                // An element with no name attribute gets a null name.
                licenses.add(new LicenseEntry(name, type, text.toString().trim()));
                text = null;
            }
            eventType = parser.next();
        }
        parser.close();
        return licenses;
    }
}
