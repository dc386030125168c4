package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * The content ad template (custom format 12022452): title, body, cover image, call to action and
 * advertiser, under the asset names the template uses (NativeAdDelegate.Default reads the same).
 */
public final class ContentAdMadstormItem extends ForwardingCustomFormatAd {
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

    public ContentAdMadstormItem(NativeCustomFormatAd nativeCustomFormatAd) {
        super(nativeCustomFormatAd);
    }
}
