/*
 * Immutable holder for one enabled flag, fixed at construction.
 */
package unnamed;

public final class FeatureFlag {
    public final boolean enabled;
    public FeatureFlag(boolean enabled, CacheDataSourceFactory featureFlagState) {
        this.enabled = enabled;
    }
}
