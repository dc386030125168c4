/*
 * Produces ad events for a slideshow: a counter rises on each createEvent call, and every fifth
 * call returns a Waterfall of two slots, while other calls return null. Both slots share the same
 * page URL, slot names, targeting and request builder, and differ only in size.
 */
package unnamed;

import com.google.android.gms.ads.AdSize;

import java.util.List;
import com.fenvetix.abtests.BcRemoteConfig;

public final class InterstitialAdProvider extends BaseAdProvider {
    public int adCount;
    public final String pageViewId;

    public InterstitialAdProvider(BcRemoteConfig analyticsEventsTracker, String listingId, AdRequestBuilder adRequestFactory, SlideShowMode slideShowMode, List videos, String contentKey) {
        super(analyticsEventsTracker, listingId, adRequestFactory, slideShowMode, videos, contentKey);
        // getClass throws NullPointerException on null, so a null tracker or video list fails
        // here.
        analyticsEventsTracker.getClass();
        videos.getClass();
        // The listing id doubles as the page view id added to targeting.
        this.pageViewId = listingId;
    }

    @Override
    public final AdItem createEvent() {
        int count = this.adCount + 1;
        this.adCount = count;
        // every fifth event carries a fluid and a medium-rectangle slot
        if (count % 5 == 0) {
            // Slot index from the count: the tenth call gives box 2, which goes into the slideshow
            // and amedrect names, while the box name gets 4.
            int box = count / 5;
            // The pageviewid entry is added only when the id is non-null. When overridden, the
            // custom target is dropped and adOverride is used.
            return new Waterfall(kotlin.collections.CollectionsKt.listOf(new AdSlot[]{new AdSlot(AdSize.FLUID, null, this.mediaResource.getUrl(), "article", StringUtils.concatInt(box, "slideshow"), StringUtils.concatInt(box, "amedrect"), StringUtils.concatInt(box + 2, "box"), this.overrideEnabled ? null : AdSettings.shared.customTarget, MapUtilsKt.plusMap(this.targetingParams, this.pageViewId != null ? FormatUtils.mapOf("pageviewid", kotlin.collections.CollectionsKt.listOf(this.pageViewId)) : EmptyMap.INSTANCE), this.overrideEnabled ? this.adOverride : null, this.adRequestBuilder, adCallback, 2), new AdSlot(AdSize.MEDIUM_RECTANGLE, null, this.mediaResource.getUrl(), "article", StringUtils.concatInt(box, "slideshow"), StringUtils.concatInt(box, "amedrect"), StringUtils.concatInt(box + 2, "box"), this.overrideEnabled ? null : AdSettings.shared.customTarget, MapUtilsKt.plusMap(this.targetingParams, this.pageViewId != null ? FormatUtils.mapOf("pageviewid", kotlin.collections.CollectionsKt.listOf(this.pageViewId)) : EmptyMap.INSTANCE), this.overrideEnabled ? this.adOverride : null, this.adRequestBuilder, adCallback, 2)}), new CaseFunction(9), this.adRequestBuilder, adCallback);
        }
        return null;
    }
}
