// Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in
// its method signatures, and the SDK 35 jar lacks it, so WallpaperManager can't load without it.
package android.app.wallpaper;

/**
 * Empty: only its presence is needed for the shadow's signatures to resolve.
 */
public final class WallpaperDescription {
}
