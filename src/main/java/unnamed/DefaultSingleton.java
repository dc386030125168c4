/*
 * Holds a shared Handler instance and a shared MediaNavigationHelper, both created once at class
 * load.
 */
package unnamed;

public final class DefaultSingleton implements Handler {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
    public static final MediaNavigationHelper EMPTY_HANDLER = new MediaNavigationHelper();
}
