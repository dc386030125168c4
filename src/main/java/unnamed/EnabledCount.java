/*
 * Pairs an enabled flag with a boxed count that may be null.
 */
package unnamed;

public final class EnabledCount implements Identifiable {

    public final boolean enabled;

    public final Integer count;

    public EnabledCount(boolean enabled, Integer count) {
        this.enabled = enabled;
        this.count = count;
    }
}
