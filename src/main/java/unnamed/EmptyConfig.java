/*
 * Holds no state; the int constructor ignores its argument and delegates to the no-argument one.
 */
package unnamed;

public class EmptyConfig {
    public EmptyConfig() {
    }

    public EmptyConfig(final int n) {
        this();
    }
}
