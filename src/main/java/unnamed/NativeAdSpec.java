/*
 * Builds ad slot descriptions for a media item's detail page. Each slot takes the item's URL and
 * its source's ad targeting map, adds a pageviewid entry when a page-view id is given, and carries
 * the shared ad request. buildBannerAd returns a single BANNER slot at position "1";
 * buildMediumRectangleAd returns a Waterfall holding a MEDIUM_RECTANGLE slot at position "2" and
 * then a native slot whose type depends on the fluid-ads remote config flag.
 */
package unnamed;

import com.google.android.gms.ads.AdSize;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import com.fenvetix.abtests.BcRemoteConfig;

public abstract class NativeAdSpec extends BaseAdSpec {
    /**
     * Read only by buildBannerAd; buildMediumRectangleAd takes its page-view id as a parameter
     * instead.
     */
    public final String pageViewId;
    public final BcRemoteConfig featureFlags;

    public NativeAdSpec(AdRequestBuilder request, MediaResource item, BcRemoteConfig featureFlags, String pageViewId) {
        super(featureFlags, pageViewId, request, item, EmptyList.INSTANCE, null);
        // These getClass calls are null checks: a null featureFlags or item throws
        // NullPointerException (javac wants super first).
        featureFlags.getClass();
        item.getClass();
        this.featureFlags = featureFlags;
        this.pageViewId = pageViewId;
    }

    @Override
    public final AdItem buildBannerAd() {
        AdSize widthAndHeight = AdSize.BANNER;
        widthAndHeight.getClass();
        MediaResource item = this.mediaResource;
        String role = item.getUrl();
        String id = "1";
        // Both helpers get the size and position id "1" here; the medium-rectangle builder passes
        // "2".
        String amoFormat = AppUtils8.getAmoFormat(widthAndHeight, id);
        String adSizeSlot = AppUtils8.getAdSizeSlot(widthAndHeight, id);
        Map params = item.getSource().getAdsMetadata().getTargeting();
        String key = this.pageViewId;
        Map pageViewParams;
        // A non-null id adds the targeting entry pageviewid -> [id]; a null id adds nothing, so
        // only the source's targeting is sent.
        if (key != null) {
            pageViewParams = FormatUtils.mapOfKey("pageviewid", java.util.Collections.singletonList(key));
        } else {
            pageViewParams = null;
        }
        if (pageViewParams == null) {
            pageViewParams = kotlin.collections.MapsKt.emptyMap();
            pageViewParams.getClass();
        }
        LinkedHashMap adParams1 = MapUtilsKt.plusMap(params, pageViewParams);
        // Same argument layout as the rectangle slot in buildMediumRectangleAd, differing only in
        // size and position "1".
        return new Ad2(widthAndHeight, null, role, "detail", "1", amoFormat, adSizeSlot, null, adParams1, null, this.adRequest, false);
    }

    /**
     * Uses the parameter, not the pageViewId field, so a caller can pass a different id or null;
     * null adds no pageviewid targeting to any of the slots.
     */
    public final Waterfall buildMediumRectangleAd(String pageViewId) {
        AdSize size = AdSize.MEDIUM_RECTANGLE;
        size.getClass();
        MediaResource item = this.mediaResource;
        String parentRole = item.getUrl();
        String amoFormat = AppUtils8.getAmoFormat(size, "2");
        String format = AppUtils8.getAdSizeSlot(size, "2");
        Map params = item.getSource().getAdsMetadata().getTargeting();
        Map pageViewParams;
        if (pageViewId != null) {
            pageViewParams = FormatUtils.mapOfKey("pageviewid", java.util.Collections.singletonList(pageViewId));
        } else {
            pageViewParams = null;
        }
        if (pageViewParams == null) {
            pageViewParams = kotlin.collections.MapsKt.emptyMap();
            pageViewParams.getClass();
        }
        LinkedHashMap adParams1 = MapUtilsKt.plusMap(params, pageViewParams);
        AdRequestBuilder request = this.adRequest;
        // The medium rectangle at position "2", listed first in the waterfall.
        Ad2 bannerAdItem = new Ad2(size, null, parentRole, "detail", "2", amoFormat, format, null, adParams1, null, request, false);
        AdItem nativeAd;
        // With fluid ads on (fluidAdsEnabled), the native slot is a FLUID-sized Ad2. With it off, the slot is a
        // ContentHeader over the two listed ad unit ids.
        if (this.featureFlags.getFluidAdsEnabled().getValue().booleanValue()) {
            AdSize adSize = AdSize.FLUID;
            adSize.getClass();
            String role = item.getUrl();
            Map map = item.getSource().getAdsMetadata().getTargeting();
            Map pageViewParams2;
            if (pageViewId != null) {
                pageViewParams2 = FormatUtils.mapOfKey("pageviewid", java.util.Collections.singletonList(pageViewId));
            } else {
                pageViewParams2 = null;
            }
            if (pageViewParams2 == null) {
                pageViewParams2 = kotlin.collections.MapsKt.emptyMap();
                pageViewParams2.getClass();
            }
            LinkedHashMap adParams12 = MapUtilsKt.plusMap(map, pageViewParams2);
            // The fluid native slot uses the fixed names "native1", "anativedetail" and
            // "boxnative" rather than names derived from an AdSize.
            nativeAd = new Ad2(adSize, null, role, "detail", "native1", "anativedetail", "boxnative", null, adParams12, null, request, false);
        } else {
            // The ContentHeader takes no AdSize; instead it gets these two fixed ad unit ids with
            // the same names and targeting as the fluid branch.
            List adUnitIds = kotlin.collections.CollectionsKt.listOf(new String[]{"12022452", "11980907"});
            String role2 = item.getUrl();
            Map map = item.getSource().getAdsMetadata().getTargeting();
            Map pageViewParams2;
            if (pageViewId != null) {
                pageViewParams2 = FormatUtils.mapOfKey("pageviewid", java.util.Collections.singletonList(pageViewId));
            } else {
                pageViewParams2 = null;
            }
            if (pageViewParams2 == null) {
                pageViewParams2 = kotlin.collections.MapsKt.emptyMap();
                pageViewParams2.getClass();
            }
            LinkedHashMap adParams13 = MapUtilsKt.plusMap(map, pageViewParams2);
            nativeAd = new ContentHeader(adUnitIds, role2, "detail", "native1", "anativedetail", "boxnative", adParams13, null, null, request);
        }
        // The rectangle is listed before the native slot.
        List ads = kotlin.collections.CollectionsKt.listOf(new AdItem[]{bannerAdItem, nativeAd});
        // A DispatchFunction5 built with tag 11 is passed to the Waterfall as its Function1, along
        // with the shared request and a true flag.
        DispatchFunction5 selector = new DispatchFunction5(11);
        return new Waterfall(ads, (kotlin.jvm.functions.Function1) selector, request, true);
    }
}
