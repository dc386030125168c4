/*
 * Immutable image size limits built by the serializer, which throws on any missing field or on a
 * minimum side below 50.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class ImageSizeConfig {
    @NotNull
    public static final ImageSizeConfigCompanion Companion = new ImageSizeConfigCompanion();
    public final int maxHeight;
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;
    public final boolean enabled;

    public ImageSizeConfig(int seen, int minWidth, int minHeight, int maxWidth, int maxHeight, boolean enabled) {
        // seen is a bitmask of decoded fields; all five low bits (31) must be set, so a value such
        // as 15 throws.
        if (31 != (seen & 31)) {
            AppHelpers2.throwMissingFields(seen, 31, ImageSizeConfigSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enabled = enabled;
        // Only the minimums are checked, each against 50; the maxima are stored as given.
        if (minWidth < 50) {
            Logger3.fail("Failed requirement.");
            throw null;
        } else if (minHeight < 50) {
            Logger3.fail("Failed requirement.");
            throw null;
        }
    }
}
