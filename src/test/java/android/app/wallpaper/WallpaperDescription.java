package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in its method signatures, and
 * android-all 15 lacks it: without it, WallpaperManager cannot even be loaded under SDK 35.
 */
public final class WallpaperDescription {
}
