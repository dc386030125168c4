/*
 * Base for loaders that hold one loaded ad object together with the request it answered.
 * Subclasses implement load, and results come back through deliverResult or deliverError. These
 * route the ad, or a null, to the matching AdListenerHolder callback, chosen by the ad's runtime
 * type or the request's type. Both entry points first check that the lifecycle owner is at least
 * CREATED. deliverResult and deliverError call destroyAd so any previously held ad is released
 * before a new one is stored or an error is passed on. When asked, the constructor registers an
 * AdLifecycleObserver for this loader.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public abstract class BaseAdLoader {
    /**
     * Currently held ad, such as a banner view, native custom-format ad or interstitial, or null
     * after destroyAd; always paired with request.
     */
    public Object loadedAd;
    /**
     * Request that produced loadedAd; cleared together with it in destroyAd.
     */
    public AdItem request;
    public final LifecycleOwner lifecycleOwner;

    /**
     * When observeLifecycle is true, attaches an AdLifecycleObserver wrapping this loader to the
     * owner's lifecycle. The owner is kept in either case for the state checks in deliverResult
     * and deliverError.
     */
    public BaseAdLoader(LifecycleOwner lifecycleOwner, boolean observeLifecycle) {
        this.lifecycleOwner = lifecycleOwner;
        if (observeLifecycle) {
            lifecycleOwner.getLifecycle().addObserver(new AdLifecycleObserver(this));
        }
    }

    /**
     * Implemented by each loader to start a load; deliverResult and deliverError take the same
     * AdListenerHolder type to hand results back.
     */
    public abstract void load(Context context, AdListenerHolder adListenerHolder);

    /**
     * Releases any previous ad and stores the new one with its request, then dispatches by the
     * ad's runtime type. AdManagerAdView goes to deliverBanner and AdManagerInterstitialAd to
     * deliverInterstitial. NativeCustomFormatAd goes to deliverNative, wrapped by its custom
     * format id. Anything else is only reported via ErrorLog.
     */
    public final void deliverResult(Object loadedAd, final AdItem originalRequest, final AdListenerHolder adListener) {
        destroyAd();
        this.loadedAd = loadedAd;
        this.request = originalRequest;
        // If the owner is below CREATED, for example already DESTROYED, the just-stored ad is
        // destroyed at once and no listener callback runs.
        if (!this.lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
            destroyAd();
            return;
        }
        // The message is built inside a Function0, so describeRequest only runs if the logger
        // invokes it.
        Logger2.info("BCAds", null, new Function0<String>() {
            @Override // kotlin.jvm.functions.Function0
            public final String invoke() {
                StringBuilder sb = new StringBuilder("Delivering ad=");
                sb.append(describeRequest(originalRequest));
                return sb.toString();
            }
        });
        if (loadedAd instanceof AdManagerAdView) {
            adListener.deliverBanner((AdManagerAdView) loadedAd, originalRequest, this);
            return;
        }
        if (!(loadedAd instanceof NativeCustomFormatAd)) {
            if (loadedAd instanceof AdManagerInterstitialAd) {
                adListener.deliverInterstitial((AdManagerInterstitialAd) loadedAd, originalRequest, this);
                return;
            } else {
                // An unknown ad type stays stored in loadedAd after this report, and the listener
                // gets no callback.
                ErrorLog.reportUnexpected("Cannot deliver result for request: ", originalRequest.getClass().getSimpleName(), ", unknown ad: ", loadedAd.getClass().getSimpleName());
                return;
            }
        }
        NativeCustomFormatAd nativeCustomFormatAd = (NativeCustomFormatAd) loadedAd;
        String customFormatId = nativeCustomFormatAd.getCustomFormatId();
        // A null format id skips the switch and falls through to the unknown-template report
        // below.
        if (customFormatId != null) {
            // Each listed custom format id picks the item class that wraps the native ad before it
            // goes to deliverNative; an id not listed here reaches default and is reported below.
            switch (customFormatId) {
                case "12022452":
                    adListener.deliverNative(new ContentAdMadstormItem(nativeCustomFormatAd), originalRequest, this);
                    return;
                case "12458676":
                    adListener.deliverNative(new NativeContentRecirculationMadstormItem(nativeCustomFormatAd), originalRequest, this);
                    return;
                case "11975236":
                    adListener.deliverNative(new NativeContentHeaderMadstormItem(nativeCustomFormatAd), originalRequest, this);
                    return;
                case "11980904":
                    adListener.deliverNative(new CoverImageAdItem(nativeCustomFormatAd), originalRequest, this);
                    return;
                case "11980907":
                    adListener.deliverNative(new NativeAdAssets(nativeCustomFormatAd), originalRequest, this);
                    return;
                default:
                    break;
            }
        }
        // Reached for a null or unlisted format id: the ad stays held, no callback runs, and the
        // asset names are logged alongside the id.
        ErrorLog.reportUnexpected("Unknown native ad template, id=", nativeCustomFormatAd.getCustomFormatId(), ", assets=", nativeCustomFormatAd.getAvailableAssetNames());
    }

    /**
     * Unlike deliverResult, does nothing at all, not even destroyAd, when the owner is below
     * CREATED. Otherwise it logs, destroys the held ad and sends a null ad through the callback
     * that matches the request kind.
     */
    public final void deliverError(final LoadAdError loadAdError, final AdItem originalRequest, final AdListenerHolder adListener) {
        if (!this.lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
            return;
        }
        Logger2.error("BCAds", null, new Function0<String>() {
            @Override // kotlin.jvm.functions.Function0
            public final String invoke() {
                return "Delivering an error. request=" + originalRequest + ". error=" + loadAdError;
            }
        });
        destroyAd();
        // Ad2 requests get a null banner, and ContentHeader requests get a null native item.
        if (originalRequest instanceof Ad2) {
            adListener.deliverBanner(null, originalRequest, this);
            return;
        }
        if (originalRequest instanceof ContentHeader) {
            adListener.deliverNative(null, originalRequest, this);
            return;
        }
        // A waterfall takes its callback from its members. If any member is an Ad2, the null goes
        // to deliverBanner; otherwise, if any is a ContentHeader, it goes to deliverNative;
        // otherwise nothing is delivered. For example, members [Interstitial, ContentHeader] give
        // deliverNative(null).
        if (originalRequest instanceof Waterfall) {
            Iterable requests = (Iterable) ((Waterfall) originalRequest).getRequests();
            // The Collection emptiness check only skips the scan; a plain Iterable that is not a
            // Collection is always scanned.
            if (!(requests instanceof Collection) || !((Collection) requests).isEmpty()) {
                Iterator it = requests.iterator();
                while (it.hasNext()) {
                    if (((AdItem) it.next()) instanceof Ad2) {
                        adListener.deliverBanner(null, originalRequest, this);
                        return;
                    }
                }
            }
            // An empty collection holds no member of either kind, so no callback runs.
            if (requests instanceof Collection && ((Collection) requests).isEmpty()) {
                return;
            }
            Iterator it2 = requests.iterator();
            while (it2.hasNext()) {
                if (((AdItem) it2.next()) instanceof ContentHeader) {
                    adListener.deliverNative(null, originalRequest, this);
                    return;
                }
            }
            return;
        }
        // Interstitial requests get a null interstitial, while Html and Video requests have no
        // callback here and are only reported. Any other AdItem type goes to
        // ErrorThrower.noWhenBranchMatched.
        if (originalRequest instanceof Interstitial) {
            adListener.deliverInterstitial(null, originalRequest, this);
        } else if ((originalRequest instanceof HtmlAd) || (originalRequest instanceof VideoAd)) {
            ErrorLog.reportUnexpected("Cannot deliver result for request: ", originalRequest.getClass().getSimpleName());
        } else {
            ErrorThrower.noWhenBranchMatched();
        }
    }

    /**
     * Clears loadedAd and request before releasing the old ad, so both fields are already null
     * even if destroy throws. A null loadedAd makes this a no-op, so repeated calls are harmless.
     */
    public final void destroyAd() {
        final Object ad = this.loadedAd;
        if (ad != null) {
            Logger2.debug("BCAds", new Function0<String>() {
                @Override // kotlin.jvm.functions.Function0
                public final String invoke() {
                    StringBuilder sb = new StringBuilder("Destroying previously loaded ad: [");
                    sb.append(ad.getClass().getSimpleName());
                    sb.append("] for request: [");
                    sb.append(BaseAdLoader.this.request);
                    sb.append(']');
                    return sb.toString();
                }
            });
            this.loadedAd = null;
            this.request = null;
            try {
                if (ad instanceof NativeCustomFormatAd) {
                    ((NativeCustomFormatAd) ad).destroy();
                } else if (ad instanceof AdManagerAdView) {
                    // A banner view is detached from its parent before destroy so it no longer
                    // sits in the layout.
                    AppHelpers3.removeFromParent((View) ad);
                    ((AdManagerAdView) ad).destroy();
                } else {
                    // Types with no destroy call here, such as AdManagerInterstitialAd, are only
                    // dropped from the fields.
                    Logger2.verbose("BCAds", new Function0<String>() {
                        @Override // kotlin.jvm.functions.Function0
                        public final String invoke() {
                            return "Ad=[" + ad.getClass().getSimpleName() + "] doesn't support destroy. Ignoring";
                        }
                    });
                }
            } catch (Throwable th) {
                // Any Throwable from detaching or destroying is logged and swallowed, so callers
                // such as deliverResult carry on.
                Logger2.error("BCAds", th, new Function0<String>() {
                    @Override // kotlin.jvm.functions.Function0
                    public final String invoke() {
                        return "Unable to destroy ad=[" + ad.getClass().getSimpleName() + "]";
                    }
                });
            }
        }
    }

    /**
     * Builds a log label from the request kind plus its pos and spot targeting lists joined with
     * commas. For example, a banner with unit id X, pos [top] and no spot gives Banner[X](pos=top,
     * spot=null). An unlisted AdItem type goes to ErrorThrower.noWhenBranchMatched, with null as
     * the fallback return.
     */
    public static final String describeRequest(AdItem adItem) {
        String formatName;
        if (adItem instanceof Ad2) {
            formatName = "Banner[" + ((Ad2) adItem).getAdUnitId() + ']';
        } else if (adItem instanceof ContentHeader) {
            formatName = "Native";
        } else if (adItem instanceof Waterfall) {
            formatName = "Waterfall";
        } else if (adItem instanceof VideoAd) {
            formatName = "Video";
        } else if (adItem instanceof Interstitial) {
            formatName = "Interstitial";
        } else {
            if (!(adItem instanceof HtmlAd)) {
                ErrorThrower.noWhenBranchMatched();
                return null;
            }
            formatName = "Html";
        }
        // Targeting values are read as lists; an absent key prints as null in the label.
        List list = (List) adItem.getTargeting().get("pos");
        String join = list != null ? AppUtils8.joinWithCommas(list) : null;
        List list2 = (List) adItem.getTargeting().get("spot");
        return formatName + "(pos=" + join + ", spot=" + (list2 != null ? AppUtils8.joinWithCommas(list2) : null) + ')';
    }
}
