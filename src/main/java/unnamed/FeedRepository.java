/*
 * Builds the community feed state as a flow of ConsentFeedData for the view. The flow combines a
 * refresh counter, a carousel-type state and the user state from ProfileRepository, then passes
 * the result through several flow operators and a buffer. Posts are filtered against blocked terms
 * read from BcRemoteConfig. transformState uses the filter to keep at most five posts from a group
 * result. It passes loading, disabled and error states through as new objects.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import com.fenvetix.abtests.BcRemoteConfig;

public final class FeedRepository implements ViewStateHolder {
    public final Context context;
    public final BcRemoteConfig filterSettings;
    public final MutableStateFlow isRefreshing;
    public final FlowTransformWrapper postsFlow;
    public final CommunityGroupsRepository profileRepository;
    public final MutableStateFlow refreshTrigger;
    public final ArrayList fakePosts;

    public FeedRepository(PregBabyApplication application, AppFeatureFlags isCommunityGroupsEnabled, BcRemoteConfig blockedTermsRepository, CommunityGroupsRepository profileRepository, ProfileRepository userRepository) {
        // Each getClass call throws NullPointerException at construction if a dependency is null.
        application.getClass();
        isCommunityGroupsEnabled.getClass();
        blockedTermsRepository.getClass();
        profileRepository.getClass();
        userRepository.getClass();
        this.context = application;
        this.filterSettings = blockedTermsRepository;
        this.profileRepository = profileRepository;
        // Starts at 0L and feeds the combine below, so each new value emitted here makes the
        // combined flow emit again.
        this.refreshTrigger = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0L);
        this.isRefreshing = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(GroupCarouselType.BirthClub);
        kotlinx.coroutines.flow.SharedFlow userState = userRepository.getUserState();
        // The combined flow emits once each source has a value, and again whenever any of the
        // three changes.
        kotlinx.coroutines.flow.Flow combinedFlow = Flows.combine(this.refreshTrigger, this.isRefreshing, userState, new FeedStateCombiner(this, null, 0));
        FlowOperator flowOperator = new FlowOperator(combinedFlow, 2, new MappedFlow(18, userState, this), new DetachedHomeFeedStateReducer(this, null, 6));
        // Buffered with the default channel capacity, so a slow collector does not hold up the
        // combined state.
        kotlinx.coroutines.flow.Flow dataFlow = kotlinx.coroutines.flow.FlowKt.buffer(new FlowStep(flowOperator, 2),
                kotlinx.coroutines.channels.Channel.BUFFERED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // getState hands this flow to the view.
        this.postsFlow = new FlowTransformWrapper(dataFlow, 12);
        // Builds five placeholder posts with ids "0" to "4", empty lists and the current time,
        // kept in fakePosts.
        ArrayList posts = new ArrayList(5);
        for (int i = 0; i < 5; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(i);
            String string = sb.toString();
            posts.add(new Post2(string, "", "Fake post " + i, "This is a fake post for testing purposes.", EmptyList.INSTANCE, null, new Author2("Fake Author " + i, null), System.currentTimeMillis(), 0, null));
        }
        this.fakePosts = posts;
    }

    // Drops posts whose lowercased title matches one of the blocked terms.
    public final List filterBlockedPosts(List posts) {
        // The blocked terms are read afresh on every call, so changes in the remote config apply
        // to the next filtering pass.
        List list = (List) this.filterSettings.blockedTerms.getValue();
        // With no blocked terms, the same list instance is returned unfiltered.
        if (list.isEmpty()) {
            return posts;
        }
        Iterable iterable = posts;
        ArrayList arrayList = new ArrayList();
        postLoop:
        for (Object obj : iterable) {
            Post2 post = (Post2) obj;
            // Locale.ROOT keeps lowercasing independent of the device locale. Each term is then
            // matched against the title with case-sensitive contains. For example, the title "Baby
            // Names" becomes "baby names", and the term "baby" matches it, so the post is dropped.
            String lowerCase = post.getTitle().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            Iterable iterable2 = (Iterable) list;
            if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                for (String term : (Iterable<String>) iterable2) {
                    if (StringsKt.contains(lowerCase, term, false)) {
                        // The labelled continue skips the add below, so a post is dropped on its
                        // first matching term.
                        continue postLoop;
                    }
                }
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    /**
     * Returns fresh loading or disabled states rather than the incoming objects.
     */
    public static final ConsentFeedData transformState(FeedRepository feedRepository, ConsentFeedData consentFeedData, FeedConfig feedContext) {
        if (consentFeedData instanceof ConsentLoading) {
            return new ConsentLoading();
        }
        if (consentFeedData instanceof ConsentDisabledState) {
            return new ConsentDisabledState(null);
        }
        if (consentFeedData instanceof ApiError) {
            return CalendarUtils.mapError((ApiError) consentFeedData);
        }
        if (consentFeedData instanceof ApiSuccess) {
            // The limit applies after filtering. For example, with eight posts of which two are
            // blocked, six remain and the first five are kept.
            return new ApiSuccess(new PostsResult2(CollectionsKt.take((Iterable) feedRepository.filterBlockedPosts(((PostsFromGroup) ((ApiSuccess) consentFeedData).data).getPosts()), 5), ((PostsFromGroup) ((ApiSuccess) consentFeedData).data).getGroupReference(), feedContext));
        }
        // Reached only for a ConsentFeedData subtype not handled above.
        ErrorThrower.throwNoWhenBranch();
        return null;
    }

    @Override // unnamed.ViewStateHolder
    public final kotlinx.coroutines.flow.Flow getState() {
        return this.postsFlow;
    }
}
