/*
 * Serves as both a Resolver and a Lookup through one shared instance.
 */
package unnamed;

public final class NoOpCallbacks implements Resolver,
        Lookup {
    public static final NoOpCallbacks instance = new NoOpCallbacks();
}
