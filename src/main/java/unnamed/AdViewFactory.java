/*
 * Chooses a concrete factory for each ad item and returns the views it builds. AdManagerAdView
 * items go to AdManagerViewFactory(0) whatever the variant, ForwardingCustomFormatAd items go to a
 * NativeAdViewFactory whose number depends on the variant, and any other item gets null. getId
 * gives one id per variant group.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.List;

/**
 * Builds ad views for the stage details or the memories screen, chosen by the variant.
 */
public final class AdViewFactory implements ItemViewCreator {
    /**
     * 0 selects the stage details ids and sizes, 2 the calendar's; every other value selects memories.
     */
    public final int variant;

    public AdViewFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final String getId() {
        switch (variant) {
            case 0: return "StageDetailsAdViewFactory";
            case 2: return "CalendarAdViewFactory";
            default: return "MemoriesAdViewFactory";
        }
    }

    @Override
    public final List createViews(final ViewGroup parent, final Object item) {
        // Throws NullPointerException for a null parent before any item type is checked.
        parent.getClass();
        // Example: variant 2 with a ForwardingCustomFormatAd uses NativeAdViewFactory(2), while
        // variant 7 falls to default and uses NativeAdViewFactory(3). A new factory is made on
        // every call.
        switch (variant) {
            case 0:
                if (item instanceof AdManagerAdView) {
                    return new AdManagerViewFactory(0).createViews(parent, item);
                }
                else if (item instanceof ForwardingCustomFormatAd) {
                    return new NativeAdViewFactory(5).createViews(parent, item);
                }
                break;
            case 2:
                if (item instanceof AdManagerAdView) {
                    return new AdManagerViewFactory(0).createViews(parent, item);
                }
                else if (item instanceof ForwardingCustomFormatAd) {
                    return new NativeAdViewFactory(2).createViews(parent, item);
                }
                break;
            default:
                if (item instanceof AdManagerAdView) {
                    return new AdManagerViewFactory(0).createViews(parent, item);
                }
                else if (item instanceof ForwardingCustomFormatAd) {
                    return new NativeAdViewFactory(3).createViews(parent, item);
                }
                break;
        }
        // Reached for a null item or one of neither ad type.
        return null;
    }
}
