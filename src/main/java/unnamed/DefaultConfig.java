/*
 * Final PathDataHolder with a no-argument constructor and a constructor that passes another holder
 * to the superclass constructor.
 */
package unnamed;

public final class DefaultConfig extends PathDataHolder {
    public DefaultConfig() {}

    public DefaultConfig(PathDataHolder other) {
        super(other);
    }
}
