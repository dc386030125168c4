/*
 * Builds the ordered row list of a community home feed from one CommunityData snapshot, and maps
 * each row layout to a view factory. buildItems appends rows in a fixed order: welcome, top icons,
 * optional feed posts, a screen-name prompt, the birth club offer, joined groups, one ad,
 * suggested topics, then popular groups. Module titles go through addModuleTitle and carry
 * tracking elements from createTitleItems. registerFactories hands this controller, which holds
 * the click callbacks, to each CommunityFeedFactory it creates.
 */
package unnamed;

import com.fenvetix.pregbaby.api.model.community.GroupType;


import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.res.Resources;

import com.fenvetix.pregnancytracker.R;
import com.google.android.gms.ads.AdSize;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

public final class CommunityFeedController extends AdsAwareAdapter {

    /** Whether the tools tab exists: module titles then get a spacer. */
    public final boolean hasExtras;

    /** The screen's page view name, sent as the ads' pageviewid targeting. */
    public final String pageViewId;

    // The screen's handlers, one per kind of click the rows report (CommunityFragment's).
    public final kotlin.Function onLinkClick;
    public final kotlin.Function onScreenNameClick;
    public final kotlin.Function onGroupClick;
    public final kotlin.Function onExploreClick;
    public final kotlin.Function onShowMoreClick;
    public final kotlin.Function onCommunityPostsTabClick;
    public final kotlin.Function onPostClick;
    public final kotlin.Function onPostsSeeMore;
    public final kotlin.Function onPostsReload;
    public final kotlin.Function onTopicClick;
    public final kotlin.Function onTopicSeeAllClick;
    public final kotlin.Function onIconClick;
    /** Whether the ad row is a medium-rectangle banner (else a native ad). */
    public final boolean showBannerAd;
    /** Reports each module row's impression. */
    public final kotlin.Function onOverlink;

    /**
     * Stores the flags and callbacks unchanged; context and lifecycle owner go to AdsAwareAdapter,
     * and buildItems later reads context to resolve strings and resources.
     */
    public CommunityFeedController(
            final Context context,
            final LifecycleOwner lifecycleOwner,
            final boolean hasExtras,
            final String pageViewId,
            final kotlin.Function onLinkClick,
            final kotlin.Function onScreenNameClick,
            final kotlin.Function onGroupClick,
            final kotlin.Function onExploreClick,
            final kotlin.Function onShowMoreClick,
            final kotlin.Function onCommunityPostsTabClick,
            final kotlin.Function onPostClick,
            final kotlin.Function onPostsSeeMore,
            final kotlin.Function onPostsReload,
            final kotlin.Function onTopicClick,
            final kotlin.Function onTopicSeeAllClick,
            final kotlin.Function onIconClick,
            final boolean showBannerAd,
            final kotlin.Function onOverlink) {
        super(context, lifecycleOwner);
        this.hasExtras = hasExtras;
        this.pageViewId = pageViewId;
        this.onLinkClick = onLinkClick;
        this.onScreenNameClick = onScreenNameClick;
        this.onGroupClick = onGroupClick;
        this.onExploreClick = onExploreClick;
        this.onShowMoreClick = onShowMoreClick;
        this.onCommunityPostsTabClick = onCommunityPostsTabClick;
        this.onPostClick = onPostClick;
        this.onPostsSeeMore = onPostsSeeMore;
        this.onPostsReload = onPostsReload;
        this.onTopicClick = onTopicClick;
        this.onTopicSeeAllClick = onTopicSeeAllClick;
        this.onIconClick = onIconClick;
        this.showBannerAd = showBannerAd;
        this.onOverlink = onOverlink;
    }

    /**
     * Appends rows to listBuilder in display order; the list is never cleared here, so rows land
     * after anything it already holds.
     */
    @Override
    public final void buildItems(
            final List listBuilder,
            final Object data) {
        // The data must be a CommunityData, or the cast throws ClassCastException.
        CommunityData communityData = (CommunityData) data;
        String title = communityData.getScreenName();
        // A null screen name shows as an empty string in the welcome row, yet it still counts as
        // missing for the screen-name prompt below.
        String displayName = title == null ? "" : title;


        listBuilder.add(new TextSegment(R.layout.view_holder_native_community_welcome_module, displayName,
                null));

        // The top icons row carries no data of its own.
        AppUtils5.addEntry(R.layout.view_holder_native_community_top_icons, listBuilder);

        CommunityPost feedSettings = communityData.getFeedSettings();
        // The posts row is added only when feed settings exist.
        if (feedSettings != null) {
            listBuilder.add(new CommunityPostsNativeItem(feedSettings));
        }

        List joinedGroups = communityData.getJoinedGroups();

        // The prompt appears for a null or empty name; for example "" gives both a blank welcome
        // and the prompt.
        if (title == null || title.length() == 0) {

            List screenNameItems = createTitleItems("Create Screen Name");
            listBuilder.add(new ListModuleItem(R.layout.view_holder_native_community_screen_name_module,
                    screenNameItems));
        }

        // The birth club offer needs a non-null club that is not already among the joined groups.
        com.fenvetix.pregbaby.api.model.community.Group birthClub = communityData.getBirthClub();
        Context context = this.context;
        if (birthClub != null) {
            // joinedGroups must hold com.fenvetix.pregbaby.api.model.community.Group elements, or the cast in the loop throws.
            Iterable iterable = (Iterable) joinedGroups;
            // The birth club module is only offered when the club is not among the joined groups
            boolean alreadyJoined = false;
            // The instanceof Collection check only skips the loop for an empty collection; any
            // other iterable is always scanned.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (Object next : iterable) {
                    if (((com.fenvetix.pregbaby.api.model.community.Group) next).getId() == birthClub.getId()) {
                        alreadyJoined = true;
                        break;
                    }
                }
            }
            if (!alreadyJoined) {
                addModuleTitle(listBuilder, R.string.native_community__birth_club_module__title, createTitleItems("Join Birth Club"));
                AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_native_community_module_description,
                        context.getString(R.string.native_community__birth_club_module__description), null);
                // The birth club row always gets position 0.
                listBuilder.add(new StableIdItem(R.layout.view_holder_native_community_birthclub_module,
                        birthClub,
                        GroupType.BirthClub, 0));
            }
        }

        // The window size caps how many joined groups are shown.
        int JoinedGroupsWindowSize = communityData.getJoinedGroupsWindowSize();

        if (!joinedGroups.isEmpty()) {
            addModuleTitle(listBuilder, R.string.native_community__my_groups_module__title, createTitleItems("My Groups"));
            AppUtils5.addEntry(R.layout.view_holder_divider, listBuilder);
            // For example, window 3 with 5 joined groups gives 3 group rows and then the
            // more-groups row, while window 5 with 3 groups gives all 3 and no more row. Window 0
            // still adds the title and divider, no group rows, and the more row.
            int groupsCount = Math.min(
                    JoinedGroupsWindowSize,
                    joinedGroups.size());

            for (int index = 0;
                 index < groupsCount;
                 index++) {
                com.fenvetix.pregbaby.api.model.community.Group group = (com.fenvetix.pregbaby.api.model.community.Group) joinedGroups.get(index);
                // Each group row carries its index in the joined list.
                listBuilder.add(new StableIdItem(R.layout.view_holder_native_community_group,
                        group, GroupType.JoinedGroup, index));
            }

            boolean hasMoreGroups;
            // The more-groups row appears exactly when the window is smaller than the joined list.
            if (JoinedGroupsWindowSize < joinedGroups.size()) {
                hasMoreGroups = true;
            } else {
                hasMoreGroups = false;
            }

            if (hasMoreGroups) {
                AppUtils5.addEntry(R.layout.view_holder_native_community_more_groups,
                        listBuilder);
            }
        }

        // Exactly one ad row is added: a medium-rectangle banner or a native ad, both in the top
        // slot. Targeting is ct=groups and ugc=1, plus pageviewid only when a page view id is set.
        String pageViewId = this.pageViewId;
        if (showBannerAd) {
            Resources resources = context.getResources();
            AdSize adSize = AdSize.MEDIUM_RECTANGLE;
            String link = resources.getString(R.string.community__link__home);
            // The format and slot strings are derived from the ad size and the "top" position.
            String amoFormat = AppUtils8.getAmoFormat(adSize, "top");
            String adSizeSlot = AppUtils8.getAdSizeSlot(adSize, "top");
            MapBuilder targetingBuilder = new MapBuilder<>();
            targetingBuilder.put("ct", kotlin.collections.CollectionsKt.listOf("groups"));
            targetingBuilder.put("ugc", kotlin.collections.CollectionsKt.listOf("1"));
            if (pageViewId != null) {
                targetingBuilder.put("pageviewid", kotlin.collections.CollectionsKt.listOf(pageViewId));
            }
            Map targeting = targetingBuilder.build();

            Ad2 bannerAdConfig = new Ad2(
                    adSize, "", link,
                    "community",
                    "top",
                    amoFormat,
                    adSizeSlot, null, targeting,
                    null,
                    new AdRequestBuilder(null),
                    false
            );


            listBuilder.add(
                    createAdItem(R.layout.view_holder_native_community_banner_ad, bannerAdConfig));
        } else {
            Resources resources = context.getResources();
            // The two ids are passed, in this order, as the native ad's unit list.
            List adUnitIds = kotlin.collections.CollectionsKt.listOf(new String[]{"12022452", "11980904"});
            String link = resources.getString(R.string.community__link__home);
            String nativeAdFormat = AppUtils8.getNativeAdFormat("community", "top");
            String nativeLayoutName = AppUtils8.getNativeLayoutName("community", "top");
            MapBuilder targetingBuilder = new MapBuilder<>();
            targetingBuilder.put("ct", kotlin.collections.CollectionsKt.listOf("groups"));
            targetingBuilder.put("ugc", kotlin.collections.CollectionsKt.listOf("1"));
            if (pageViewId != null) {
                targetingBuilder.put("pageviewid", kotlin.collections.CollectionsKt.listOf(pageViewId));
            }
            Map targeting = targetingBuilder.build();
            ContentHeader contentHeader = new ContentHeader(adUnitIds, link,
                    "community",
                    "top",
                    nativeAdFormat,
                    nativeLayoutName,
                    targeting,
                    null, null,
                    new AdRequestBuilder(null));
            listBuilder.add(createAdItemWithDefaults(R.layout.view_holder_native_community_native_ad, contentHeader));
        }
        List suggestedTopics = communityData.getSuggestedTopics();
        // A title and a topics carousel appear only when there are suggested topics.
        if (!suggestedTopics.isEmpty()) {
            addModuleTitle(listBuilder, R.string.native_community__suggested_topics_module__title, createTitleItems("Suggested Topics"));
            listBuilder.add(new TopicsCarouselItem(suggestedTopics));
        }


        ConsentFeedData popularGroups = communityData.getPopularGroups();
        // While popular groups are loading, no popular-groups rows are added at all.
        boolean isLoading = popularGroups instanceof ConsentLoading;
        List<com.fenvetix.pregbaby.api.model.community.Group> joinedGroups2 = null;

        if (!isLoading) {
            // On an error, cached groups are shown under a tracked title if any exist; with no
            // cache, nothing is shown.
            if (popularGroups instanceof ApiError) {
                joinedGroups2 = (List<com.fenvetix.pregbaby.api.model.community.Group>) ((ApiError) popularGroups).getCached();
                if (joinedGroups2 != null && !joinedGroups2.isEmpty()) {
                    addModuleTitle(listBuilder, R.string.native_community__popular_groups_module__title, createTitleItems("Popular Groups"));
                }
            } else if (popularGroups instanceof ConsentDisabledState) {
                // This state always gets a title without tracking elements, plus an inline
                // progress row when its data is null or empty.
                addModuleTitle(listBuilder, R.string.native_community__popular_groups_module__title, null);
                joinedGroups2 = (List<com.fenvetix.pregbaby.api.model.community.Group>) ((ConsentDisabledState) popularGroups).data;
                if (joinedGroups2 == null || joinedGroups2.isEmpty()) {
                    AppUtils5.addEntry(R.layout.view_holder_inline_progress, listBuilder);
                }
            } else {
                // Any other state goes to ErrorThrower.throwNoWhenBranch and buildItems stops
                // there, after the ad and topic rows are already appended.
                if (!(popularGroups instanceof ApiSuccess)) {
                    ErrorThrower.throwNoWhenBranch();
                    return;
                }
                // On success, the title is added even when the returned list is empty.
                addModuleTitle(listBuilder, R.string.native_community__popular_groups_module__title, createTitleItems("Popular Groups"));
                joinedGroups2 = (List<com.fenvetix.pregbaby.api.model.community.Group>) ((ApiSuccess) popularGroups).data;
            }
        }

        // A divider, one row per group and a find-groups row are added only for a non-empty list.
        if (joinedGroups2 != null && !joinedGroups2.isEmpty()) {
            AppUtils5.addEntry(R.layout.view_holder_divider, listBuilder);

            int position = 0;
            // Positions count from 0 in list order, for example 0, 1, 2 for three groups.
            for (com.fenvetix.pregbaby.api.model.community.Group info : joinedGroups2) {
                listBuilder.add(new StableIdItem(R.layout.view_holder_native_community_group,
                        info,
                        GroupType.PopularGroup, position++));
            }

            AppUtils5.addEntry(R.layout.view_holder_native_community_find_groups, listBuilder);
        }
    }


    /**
     * Adds a module-title row with the resolved title string and the given tracking list, which
     * may be null as in the consent-disabled case.
     */
    public final void addModuleTitle(
            final List listBuilderGeneric, final int stringResId,
            final List list) {
        AppUtils5.addNonEmptySequence(listBuilderGeneric,
                R.layout.view_holder_native_community_module_title,
                context.getString(stringResId), list);
    }

    /**
     * Creates items related to title.
     */
    public final List createTitleItems(final String moduleTitle) {
        // Yields one or two elements: the tracking payload for the title, then a TitleSpacer only
        // when hasExtras is set, since listOfNotNull drops the null. For example, hasExtras false
        // gives just the payload.
        return kotlin.collections.CollectionsKt.listOfNotNull(
                new CardRowElement[]{
                        new ModuleInfoTrackingPayload(moduleTitle),
                        hasExtras ? new TitleSpacer() : null
                });
    }

    /**
     * Each layout id gets one factory, and the int passed to CommunityFeedFactory tells its
     * variants apart. Layouts registered together share a factory, for example posts and
     * posts-loading, or the banner and native ads.
     */
    @Override
    public final void registerFactories(final ViewFactoryMap viewFactoryMap) {
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_welcome_module}, new ViewHolderFactory2(5));
        // The progress and divider rows share the plain layout factory.
        viewFactoryMap.register(new int[]{R.layout.view_holder_inline_progress, R.layout.view_holder_divider}, AppUtils5.LAYOUT_ITEM_FACTORY);
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_top_icons}, new CommunityFeedFactory(this, 6));
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_module_title},
                new CommunityFeedFactory(this, 7));
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_module_description}, AppUtils5.TEXT_ITEM_FACTORY);
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_screen_name_module},
                new CommunityFeedFactory(this, 8));
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_birthclub_module},
                new CommunityFeedFactory(this, 9));
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_group}, new CommunityFeedFactory(this, 0));
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_more_groups}, new CommunityFeedFactory(this, 1));
        viewFactoryMap.register(new int[]{
                        R.layout.view_holder_native_community_posts,
                        R.layout.view_holder_native_community_posts_loading},
                new CommunityFeedFactory(this, 2));
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_find_groups}, new CommunityFeedFactory(this, 3));
        viewFactoryMap.register(new int[]{R.layout.view_holder_native_community_topics_carousel}, new CommunityFeedFactory(this, 4));
        viewFactoryMap.register(new int[]{
                        R.layout.view_holder_native_community_banner_ad,
                        R.layout.view_holder_native_community_native_ad},
                new CommunityFeedFactory(this, 5));
    }
}
