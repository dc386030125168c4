/*
 * Adapter over a NativeCustomFormatAd that exposes five assets by fixed keys. Each asset is read
 * from the delegate and paired with the key it came from.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class StandardCustomFormatAd extends ForwardingCustomFormatAd {

    public StandardCustomFormatAd(NativeCustomFormatAd nativeCustomFormatAd) {
        super(nativeCustomFormatAd);
    }

    @Override
    public final TextAsset textAsset() {
        return new TextAsset(this.delegate.getText("Text"), "Text");
    }

    @Override
    public final ImageAsset imageAsset() {
        NativeAd.Image image = this.delegate.getImage("Image");
        // A missing image asset gives an ImageAsset with a null drawable instead of failing.
        return new ImageAsset("Image", image != null ? image.getDrawable() : null);
    }

    @Override
    public final TextAsset callToActionAsset() {
        NativeCustomFormatAd nativeCustomFormatAd = this.delegate;
        // Calltoaction is used when its text is non-empty. Otherwise the CalltoAction text is
        // used, even if that one is null too.
        CharSequence text = nativeCustomFormatAd.getText("Calltoaction");
        // the asset key is spelled in two ways
        return text == null || text.length() == 0 ? new TextAsset(nativeCustomFormatAd.getText("CalltoAction"), "CalltoAction") : new TextAsset(nativeCustomFormatAd.getText("Calltoaction"), "Calltoaction");
    }

    @Override
    public final TextAsset sponsoredAsset() {
        return new TextAsset(this.delegate.getText("Sponsored"), "Sponsored");
    }

    @Override
    public final TextAsset headlineAsset() {
        return new TextAsset(this.delegate.getText("Headline"), "Headline");
    }
}
