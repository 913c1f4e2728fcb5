package android.app.wallpaper;

// Stand-in for the Android 16 framework class android.app.wallpaper.WallpaperDescription, absent from
// the SDK 35 framework the tests run on; Robolectric's ShadowWallpaperManager names it in its fields and
// methods, so WallpaperManager can't be loaded without it. Nothing here creates one.
public final class WallpaperDescription {
    /**
     * The private constructor keeps other code from making one.
     */
    private WallpaperDescription() {
    }
}
