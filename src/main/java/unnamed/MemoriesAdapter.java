/*
 * Turns MemoriesData into the memories screen's rows: a top banner ad, then per milestone a title
 * row and its memories as tiles in chunks of three, one ad waterfall after the second chunk of the
 * whole list, and a closing spacing row. The empty state gets just its own row. registerFactories
 * pairs the milestone, tile, empty-state, spacing and both ad layouts with the factory or binder
 * that makes their view holders.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class MemoriesAdapter extends AdsAwareAdapter {
    public final ActionDispatcher memoryRepository;
    /**
     * Tiles per chunk; since the waterfall follows the second chunk, this also decides how many
     * tiles come before it.
     */
    public final int chunkSize;

    public MemoriesAdapter(MemoriesActivity context, MemoriesActivity lifecycleOwner, ActionDispatcher addItems) {
        super(context, lifecycleOwner);

        this.memoryRepository = addItems;
        this.chunkSize = 3;
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        MemoriesData model = (MemoriesData) data;
        String pageViewId = model.getPageViewId();
        AdSize adSize = AdSize.BANNER;
        Context context = this.context;
        String link = context.getString(R.string.endpoint__fenvetix__prod);
        String amoFormat = AppUtils8.getAmoFormat(adSize, "1");
        String adSizeSlot = AppUtils8.getAdSizeSlot(adSize, "1");
        Map targeting;
        // Without a page view id the banner gets empty targeting; with one, the single key
        // pageviewid maps to a one-element list holding it.
        if (pageViewId == null || (targeting = FormatUtils.mapOf("pageviewid", java.util.Collections.singletonList(pageViewId))) == null) {
            targeting = EmptyMap.INSTANCE;
        }


        AdRequestBuilder adRequest = new AdRequestBuilder("");
        listBuilder.add(createAdItem(R.layout.view_holder_top_banner_ad,
        new Ad2(adSize, null,
                link,
                "memories",
                "1", amoFormat,
                adSizeSlot,
                null, targeting,
                null, adRequest, false)));

        // Chunks are counted across all milestones and never reset, so the waterfall appears at
        // most once: with milestones of 2 and 4 memories the chunks hold 2, 3 and 1 tiles, and the
        // ad follows the chunk of 3.
        int i = 0;
        // memories groups the milestones (each with its memories) under a key; every milestone of
        // every group gets its title row.
        for (Map<Milestone, List<Memory>> group : model.getMemories().values())
        for (Map.Entry<Milestone, List<Memory>> entry : group.entrySet()) {
            Milestone milestone = entry.getKey();
            List mediaList = entry.getValue();

            AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_memory_milestone, MilestoneTexts.title(milestone, context), null);

            // chunked leaves the last chunk short: 7 memories give chunks of 3, 3 and 1.
            for (List memoriesChunk : (ArrayList<List>) CollectionsKt.chunked((Iterable) mediaList, this.chunkSize)) {
                i++;

                for (Memory2 memory : (List<Memory2>) memoriesChunk) {
                    listBuilder.add(new MemoryTileItem(memory));
                }

                if (i == 2) {

                    // The waterfall lists the native ad before the medium rectangle, both at
                    // position "boxnative" with the same page view targeting as the banner.
                    List strings = kotlin.collections.CollectionsKt.listOf(new String[]{"", ""});
                    String nativeLink = context.getString(R.string.endpoint__fenvetix__prod);
                    Map nativeTargeting;
                    if (pageViewId == null || (nativeTargeting = FormatUtils.mapOf("pageviewid", java.util.Collections.singletonList(pageViewId))) == null) {
                        nativeTargeting = EmptyMap.INSTANCE;
                    }
                    ContentHeader nativeAd = new ContentHeader(strings, nativeLink,
                            "memories", "boxnative", "anative", "boxnative",
                            nativeTargeting, null, null, new AdRequestBuilder(null));

                    AdSize rectangleSize = AdSize.MEDIUM_RECTANGLE;
                    String rectangleLink = context.getString(R.string.endpoint__fenvetix__prod);
                    Map rectangleTargeting;
                    if (pageViewId == null || (rectangleTargeting = FormatUtils.mapOf("pageviewid", java.util.Collections.singletonList(pageViewId))) == null) {
                        rectangleTargeting = EmptyMap.INSTANCE;
                    }
                    Ad2 ad = new Ad2(rectangleSize, null,
                            rectangleLink,
                            "memories", "boxnative", "anative", "boxnative", null, rectangleTargeting, null, new AdRequestBuilder(null), false);

                    List ads = kotlin.collections.CollectionsKt.listOf(new AdItem[]{nativeAd, ad});

                   listBuilder.add(createAdItem(R.layout.view_holder_ad_waterfall,
                           new Waterfall(ads, new SwitchFunction(27), new AdRequestBuilder(null), true),
                            new AdViewFactory(1)));

                }
            }


        }
        // The spacing row closes the list even when there are no milestones.
        AppUtils5.addEntry((R.layout.view_holder_spacing_104dp), listBuilder);
    }

    @Override
    public final void buildInputItems(List $this$buildInputItems, EmptyStateModel inputModel) {
        // An empty state shows only its row, without the banner or the spacing row.
        AppUtils5.addEntry((R.layout.view_holder_memory_empty_state), $this$buildInputItems);
    }

    @Override
    public final void registerFactories(ViewFactoryMap $this$registerFactories) {
        // Tiles and both ad layouts use MemoriesBinder kinds 0 and 1; milestone titles, the empty
        // state and spacing use SwitchFunction cases 25 and 26.
        $this$registerFactories.register(new int[]{R.layout.view_holder_memory_milestone},
                new SwitchFunction(25));

        $this$registerFactories.register(new int[]{R.layout.view_holder_memory_tile},
                new MemoriesBinder(this, 0));

        $this$registerFactories.register(
                new int[]{R.layout.view_holder_memory_empty_state, R.layout.view_holder_spacing_104dp},
                new SwitchFunction(26));
        $this$registerFactories.register(
                new int[]{R.layout.view_holder_top_banner_ad, R.layout.view_holder_ad_waterfall},
                new MemoriesBinder(this, 1));
    }
}
