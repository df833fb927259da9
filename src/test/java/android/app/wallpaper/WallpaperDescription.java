// Not app code: Robolectric 4.18.1's shadow of WallpaperManager names this class,
// which android-all 15 lacks; an empty one lets WallpaperManager load under sdk 35.
package android.app.wallpaper;

/**
 * Declares no members; only the class's presence is needed.
 */
public class WallpaperDescription {
}
