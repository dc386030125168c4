/*
 * Exposes one shared instance of a SharedBase subclass through INSTANCE, adding no members.
 */
package unnamed;

public final class SharedHolder extends SharedBase {
    public static final SharedHolder INSTANCE = new SharedHolder();
}
