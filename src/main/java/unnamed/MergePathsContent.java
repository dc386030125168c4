/*
 * A model for a Lottie merge-paths shape. It yields drawable content only when the drawable has
 * the MergePathsApi19 feature flag enabled. Otherwise it logs a warning and returns null, so
 * callers must handle absent content.
 */
package unnamed;

import java.util.HashSet;

public final class MergePathsContent implements ContentModelSpec {
    public final boolean enabled;
    public final MergePathsMode mode;

    public MergePathsContent(String name, MergePathsMode mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final DrawableContent createContent(LottieAnimDrawable lottieDrawable, AnimationLayer baseLayer, ContentOptions options) {
        LottieFeatureFlag mergePathsFlag = LottieFeatureFlag.MergePathsApi19;
        // The enabled flags are cast to HashSet, so they must be one at runtime.
        if (((HashSet) lottieDrawable.featureConfig.enabledFlags).contains(mergePathsFlag)) {
            return new MergedPathContent(this);
        }
        LottieLogger.warning("Animation contains merge paths but they are disabled.");
        return null;
    }

    @Override
    public final String toString() {
        return "MergePaths{mode=" + this.mode + '}';
    }
}
