package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * The content recirculation ad template (custom format 12458676): the tree names no asset list for
 * it (NativeAdDelegate has no template for this id), so it reads the content ad template's names
 * (title, body, cover image, call to action, advertiser) as ContentAdMadstormItem does; an asset the
 * template lacks reads as empty text or a null drawable.
 */
public final class NativeContentRecirculationMadstormItem extends ForwardingCustomFormatAd {
    @Override
    public final TextAsset getDefaultValue() {
        return new TextAsset(delegate.getText("Title"), "Title");
    }

    @Override
    public final TextAsset getSecondValue() {
        return new TextAsset(delegate.getText("Body"), "Body");
    }

    @Override
    public final TextAsset getThirdValue() {
        return new TextAsset(delegate.getText("Calltoaction"), "Calltoaction");
    }

    @Override
    public final TextAsset getFourthValue() {
        return new TextAsset(delegate.getText("Advertiser"), "Advertiser");
    }

    @Override
    public final ImageAsset getHeaderView() {
        NativeAd.Image image = delegate.getImage("CoverImage");
        return new ImageAsset("CoverImage", image != null ? image.getDrawable() : null);
    }

    public NativeContentRecirculationMadstormItem(NativeCustomFormatAd nativeCustomFormatAd) {
        super(nativeCustomFormatAd);
    }
}
