/*
 * Redirects two resource lookups for one package and leaves every other lookup to the app's own
 * resources. getIdentifier maps the pack's "appfilter" xml name and its listed drawable names to
 * fixed ids. getXml turns the appfilter id into a parser over the given text. The static parser
 * helper also lets other tests feed plain XML text wherever an XmlResourceParser is expected.
 */
package com.brilaro.supadupa;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/**
 * The resources of an installed icon pack, as Robolectric's package manager serves them to
 * {@code getResourcesForApplication} (through {@code ShadowPackageManager.resources}). Robolectric
 * has no second apk to read, so this stands in over the app's own resources: the pack's
 * {@code xml/appfilter} is the given text and each of its drawables is the app's cyan circle.
 */
final class IconPackResources extends Resources {

    /**
     * getIdentifier returns this id and getXml recognises only this id, so the two methods must
     * keep the same value.
     */
    private static final int APPFILTER_ID = 0x7f3f0001;

    private final String packageName;
    private final String appfilter;
    private final List<String> drawables;

    IconPackResources(Resources app, String packageName, String appfilter, String... drawables) {
        // The app's assets, display metrics and configuration are reused, so the drawable ids
        // returned below load from the app's own resources.
        super(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration());
        this.packageName = packageName;
        this.appfilter = appfilter;
        this.drawables = Arrays.asList(drawables);
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        // A lookup that names another package, or no package, gets the app's normal answer.
        if (!packageName.equals(defPackage)) return super.getIdentifier(name, defType, defPackage);
        if ("xml".equals(defType) && "appfilter".equals(name)) return APPFILTER_ID;
        // Every listed name maps to the same drawable id. A name that is not listed, such as
        // "calendar" in IconPacksTest, gets 0, which Android treats as not found.
        if ("drawable".equals(defType) && drawables.contains(name)) return R.drawable.cyan_circle;
        return 0;
    }

    @Override
    public XmlResourceParser getXml(int id) {
        return id == APPFILTER_ID ? parser(appfilter) : super.getXml(id);
    }

    /** An XmlResourceParser over plain xml text (a compiled resource can only come from aapt). */
    static XmlResourceParser parser(String xml) {
        // The plain pull parser is created once, and the proxy below forwards every call to it.
        final XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(new StringReader(xml));
        } catch (Exception e) {
            // A failure to set the input ends the test at once as an AssertionError.
            throw new AssertionError(e);
        }
        // Each call on the proxy goes to the XmlPullParser method with the same name and parameter
        // types. close() is answered with null because the plain parser has nothing to close.
        return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(),
                new Class<?>[]{XmlResourceParser.class}, (proxy, method, args) -> {
                    if (method.getName().equals("close")) return null;
                    try {
                        return XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes())
                                .invoke(parser, args);
                    } catch (InvocationTargetException e) {
                        // The cause is unwrapped, so callers see the parser's own exception, such
                        // as an XmlPullParserException, and not an InvocationTargetException.
                        throw e.getCause();
                    }
                });
    }
}
