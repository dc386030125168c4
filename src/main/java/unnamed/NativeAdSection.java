/*
 * Builds the rows of a bumpie list: one tile for each week in the filter's range up to the stage's
 * last week, then a native ad after the first two rows, then a trailing spacer. registerFactories
 * supplies a view holder factory for each of the three row layouts that buildItems can add.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.fenvetix.pregnancytracker.R;

import java.util.List;
import java.util.Map;

import kotlin.ranges.IntProgression;

public final class NativeAdSection extends AdsAwareAdapter {
    public final Function1 primaryItems;
    public final Function1 secondaryItems;
    public final int spanCount = 2;
    public final String adTag;

    public NativeAdSection(Context context, BumpiesFragment parentFragment,
            Function1 primaryItems, Function1 secondaryItems,
            String tag) {
        super(context, parentFragment);
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.adTag = tag;
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        BumpiesData bd = (BumpiesData) data;
        // Throws NullPointerException if data is null.
        bd.getClass();
        IntProgression bumpiesFilterRange = bd.getFilter().getRange();
        int i = bumpiesFilterRange.getFirst();
        int i2 = bumpiesFilterRange.getLast();
        // Walks every week from first to last inclusive. Breaking on i == i2 before incrementing
        // keeps the loop from overflowing when last is Integer.MAX_VALUE. An empty range, where
        // first > last, adds no tiles.
        if (i <= i2) {
            for (;;) {
                // Weeks past the stage's last week get no tile, so a range of 1..42 with a stage
                // max of 40 yields 40 tiles.
                if (i <= bd.getStageMaxWeek()) {
                    BumpiesFilter bumpieWeekFilter = bd.getFilter();
                    Bumpie2 ref = (Bumpie2) bd.getBumpies().get(i);
                    int week = bd.getWeek();
                    int stageMaxWeek = bd.getStageMaxWeek();
                    BumpieTileItem adItem = new BumpieTileItem(i, stageMaxWeek,
                            bumpieWeekFilter, ref, week);
                    listBuilder.add(adItem);
                }
                if (i == i2) {
                    break;
                } else {
                    i++;
                }
            }
        }
        String pageViewId = bd.getPageViewId();

        // The ad is inserted only once the list holds at least two rows. adCount is then always 2,
        // so the ad lands at index 2, right after the first two rows.
        if (listBuilder.size() >= 2) {

            int adCount = Math.min(listBuilder.size(), 2);
            List<String> adUnitIds = kotlin.collections.CollectionsKt.listOf(new String[]{"AD_UNIT_ID_1", "AD_UNIT_ID_2"});

            String baseUri = this.context.getString(R.string.endpoint__fenvetix__prod);

            Map newInstance;
            // A missing page view id, or a null result from FormatUtils.mapOf, leaves the ad
            // request with an empty parameter map.
            if (pageViewId == null
                    || (newInstance = FormatUtils.mapOf("pageviewid",
                            java.util.Collections.singletonList(pageViewId))) == null) {
                newInstance = kotlin.collections.MapsKt.emptyMap();
            }

            AdRequestBuilder requestBuilder = new AdRequestBuilder(null);

            ContentHeader adParams = new ContentHeader(
                    adUnitIds, baseUri, "bumpie", "boxnative",
                    "anative", "boxnative",
                    newInstance, null, null,
                    requestBuilder);

            AdsAwareAdapter holderHandler = this;

            int layoutRes = R.layout.view_holder_ad_native;

            AdViewHolderItem adAware = createAdItemWithDefaults(layoutRes,
                    adParams);

            listBuilder.add(adCount, adAware);
        }
        AppUtils5.addEntry(R.layout.view_holder_spacing_104dp, listBuilder);
    }

    /**
     * Each layout that buildItems adds needs a factory here. Tiles and the ad share
     * NativeAdSectionHolderFactory and are told apart by its second argument: 0 for tiles, 1 for
     * the ad.
     */
    @Override
    public final void registerFactories(ViewFactoryMap listBuilder) {
        listBuilder.register(new int[]{R.layout.view_bumpie_tile},
                new NativeAdSectionHolderFactory(this, 0));
        listBuilder.register(new int[]{R.layout.view_holder_spacing_104dp},
                AppUtils5.LAYOUT_ITEM_FACTORY);
        listBuilder.register(new int[]{R.layout.view_holder_ad_native},
                new NativeAdSectionHolderFactory(this, 1));
    }
}
