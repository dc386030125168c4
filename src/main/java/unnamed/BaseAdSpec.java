package unnamed;

import java.util.List;

import com.fenvetix.abtests.BcRemoteConfig;

/**
 * The ads of one content page (NativeAdSpec's base): the remote config, the page view id, the page's
 * ad request, the content the ads run beside (whose URL and targeting they carry), the page's media
 * items and its content key. What each slot holds, a subclass builds ([buildBannerAd]).
 */
public abstract class BaseAdSpec {
    public final BcRemoteConfig remoteConfig;
    public final String pageViewId;
    public final AdRequestBuilder adRequest;
    public final MediaResource mediaResource;
    public final List mediaItems;
    public final String contentKey;

    public BaseAdSpec(BcRemoteConfig remoteConfig, String pageViewId, AdRequestBuilder adRequest, MediaResource mediaResource, List mediaItems, String contentKey) {
        this.remoteConfig = remoteConfig;
        this.pageViewId = pageViewId;
        this.adRequest = adRequest;
        this.mediaResource = mediaResource;
        this.mediaItems = mediaItems;
        this.contentKey = contentKey;
    }

    /** The page's banner slot. */
    public abstract AdItem buildBannerAd();
}
