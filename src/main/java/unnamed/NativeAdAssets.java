/*
 * Adapts a Google Ad Manager custom-format native ad to the app's asset getters by reading named
 * assets from the wrapped delegate. Text assets become a TextAsset paired with their key, and the
 * "Image" asset becomes an ImageAsset that holds its drawable.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class NativeAdAssets extends ForwardingCustomFormatAd {
    @Override
    public final TextAsset getDefaultValue() {
        return new TextAsset(delegate.getText("Headline"), "Headline");
    }

    @Override
    public final TextAsset getFourthValue() {
        return new TextAsset(delegate.getText("Sponsored"), "Sponsored");
    }

    @Override
    public final ImageAsset getHeaderView() {
        NativeAd.Image image = delegate.getImage("Image");
        // A missing image yields an ImageAsset with a null drawable rather than a null result.
        return new ImageAsset("Image", image != null ? image.getDrawable() : null);
    }

    @Override
    public final TextAsset getSecondValue() {
        return new TextAsset(delegate.getText("Text"), "Text");
    }

    @Override
    public final TextAsset getThirdValue() {
        // Both spellings of the call-to-action asset key are in use
        CharSequence text = delegate.getText("Calltoaction");
        // Uses "CalltoAction" when "Calltoaction" is null or empty; otherwise the "Calltoaction"
        // text is read again to build the result.
        if (text == null || text.length() == 0) {
            return new TextAsset(delegate.getText("CalltoAction"), "CalltoAction");
        }
        return new TextAsset(delegate.getText("Calltoaction"), "Calltoaction");
    }

    public NativeAdAssets(NativeCustomFormatAd nativeCustomFormatAd) {
        super(nativeCustomFormatAd);
    }
}
