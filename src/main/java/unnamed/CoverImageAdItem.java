package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * The cover image ad template (custom format 11980904, the calendar's): headline, text, image,
 * call to action (under either spelling of its key) and the sponsor line, as
 * NativeAdDelegate.Calendar reads the same template.
 */
public final class CoverImageAdItem extends ForwardingCustomFormatAd {
    @Override
    public final TextAsset getDefaultValue() {
        return new TextAsset(delegate.getText("Headline"), "Headline");
    }

    @Override
    public final TextAsset getSecondValue() {
        return new TextAsset(delegate.getText("Text"), "Text");
    }

    @Override
    public final TextAsset getThirdValue() {
        // An empty "Calltoaction" counts as missing, and the "CalltoAction" spelling is read.
        CharSequence text = delegate.getText("Calltoaction");
        if (text == null || text.length() == 0) {
            return new TextAsset(delegate.getText("CalltoAction"), "CalltoAction");
        }
        return new TextAsset(text, "Calltoaction");
    }

    @Override
    public final TextAsset getFourthValue() {
        return new TextAsset(delegate.getText("Sponsored"), "Sponsored");
    }

    @Override
    public final ImageAsset getHeaderView() {
        NativeAd.Image image = delegate.getImage("Image");
        return new ImageAsset("Image", image != null ? image.getDrawable() : null);
    }

    public CoverImageAdItem(NativeCustomFormatAd nativeCustomFormatAd) {
        super(nativeCustomFormatAd);
    }
}
