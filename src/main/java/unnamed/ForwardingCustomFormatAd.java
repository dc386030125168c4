/*
 * Wraps a NativeCustomFormatAd and forwards the interface calls it implements to it, so subclasses
 * only supply the header image and may replace the five text asset getters. Lookups by asset key
 * reject a null key before reaching the wrapped ad, and clicks are logged before being forwarded.
 * The interface methods here are final, so destroy, impression and click handling cannot be
 * redirected by a subclass and always reach the wrapped ad.
 */
package unnamed;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.List;

public abstract class ForwardingCustomFormatAd implements NativeCustomFormatAd {
    /**
     * The wrapped ad; all forwarding goes through this single reference, fixed at construction.
     */
    public final NativeCustomFormatAd delegate;
    public final TextAsset defaultValue;
    public final TextAsset secondValue;
    public final TextAsset thirdValue;
    public final TextAsset fourthValue;
    public final TextAsset fifthValue;

    public ForwardingCustomFormatAd(final NativeCustomFormatAd delegate) {
        this.delegate = delegate;
        // All text assets start out as the same empty value.
        this.defaultValue = TextAsset.Companion.getEMPTY();
        // The fields are final and never changed later, so each getter below returns this one
        // shared empty asset unless a subclass overrides it.
        this.secondValue = this.defaultValue;
        this.thirdValue = this.secondValue;
        this.fourthValue = this.thirdValue;
        this.fifthValue = this.fourthValue;
    }

    public TextAsset getSecondValue() {
        return this.secondValue;
    }

    public TextAsset getThirdValue() {
        return this.thirdValue;
    }

    public TextAsset getFifthValue() {
        return this.fifthValue;
    }

    @Override
    public final void destroy() {
        this.delegate.destroy();
    }

    public abstract ImageAsset getHeaderView();

    public TextAsset getFourthValue() {
        return this.fourthValue;
    }

    public TextAsset getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public final List<String> getAvailableAssetNames() {
        return this.delegate.getAvailableAssetNames();
    }

    @Override
    public final String getCustomFormatId() {
        return this.delegate.getCustomFormatId();
    }

    @Override
    public final DisplayOpenMeasurement getDisplayOpenMeasurement() {
        return this.delegate.getDisplayOpenMeasurement();
    }

    @Override
    public final NativeAd.Image getImage(final String key) {
        // Throws NullPointerException for a null key before the wrapped ad is called; getText and
        // performClick do the same.
        key.getClass();
        return this.delegate.getImage(key);
    }

    @Override
    public final MediaContent getMediaContent() {
        return this.delegate.getMediaContent();
    }

    @Override
    public final CharSequence getText(final String key) {
        key.getClass();
        return this.delegate.getText(key);
    }

    @Override
    public final void performClick(final String key) {
        key.getClass();
        // The message is passed as a function that builds text naming the clicked asset key, and
        // only then is the click forwarded.
        Logger2.log(com.fenvetix.advertisement.Advertisement.LOG_TAG, null, (kotlin.jvm.functions.Function0<String>) () -> "Custom format ad click. Asset = " + key);
        this.delegate.performClick(key);
    }

    @Override
    public final void recordImpression() {
        this.delegate.recordImpression();
    }

    @Override
    public final VideoController getVideoController() {
        return this.delegate.getVideoController();
    }

    @Override
    public final MediaView getVideoMediaView() {
        return this.delegate.getVideoMediaView();
    }
}
