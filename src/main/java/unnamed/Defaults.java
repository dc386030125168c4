/*
 * Sets a zero constant and initializes the shared registry when the class is loaded.
 */
package unnamed;

public abstract class Defaults {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        StaticRegistry.INSTANCE.initialize();
    }
}
