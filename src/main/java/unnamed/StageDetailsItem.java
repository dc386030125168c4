package unnamed;

import com.fenvetix.abtests.BcRemoteConfig;

/**
 * The ad spec of the stage-details "your baby" tab (StageDetailsItemFactory.createViewModel): the
 * tab's ad request, its artifact, the remote config and the page view id, as [NativeAdSpec] builds
 * the banner and medium rectangle from them.
 */
public final class StageDetailsItem extends NativeAdSpec {

    public StageDetailsItem(AdRequestBuilder request, MediaResource artifact, BcRemoteConfig featureFlags, String pageViewId) {
        super(request, artifact, featureFlags, pageViewId);
    }
}
