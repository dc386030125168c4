package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * The product carousel ad template (custom format 11975236): the product image, the call to
 * action and the product name, as NativeAdDelegate.Carousel reads the same template; it has no
 * title, body or sponsor asset, so those stay empty.
 */
public final class NativeContentHeaderMadstormItem extends ForwardingCustomFormatAd {
    @Override
    public final TextAsset getThirdValue() {
        return new TextAsset(delegate.getText("CTA"), "CTA");
    }

    @Override
    public final TextAsset getFifthValue() {
        return new TextAsset(delegate.getText("ProductName"), "ProductName");
    }

    @Override
    public final ImageAsset getHeaderView() {
        NativeAd.Image image = delegate.getImage("ProductImage");
        return new ImageAsset("ProductImage", image != null ? image.getDrawable() : null);
    }

    public NativeContentHeaderMadstormItem(NativeCustomFormatAd nativeCustomFormatAd) {
        super(nativeCustomFormatAd);
    }
}
