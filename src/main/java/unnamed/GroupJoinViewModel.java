/*
 * Holds the state of a screen where the user joins or leaves community groups, driven by three
 * sets of group ids. Joined ids come from the saved-state handle, while selected and pending ids
 * live in mutable flows that joinGroup and leaveGroup replace with edited copies. The constructor
 * combines these sets with a promo flow and a flow built on the repository's user state into
 * uiState, which getUiState returns. trackGroupJoined tags an analytics event for one joined
 * group.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import com.fenvetix.pregbaby.PregBabyApplication;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.Pair;
import kotlin.collections.EmptySet;

public final class GroupJoinViewModel extends BaseViewModel {
    public final ProfileRepository repository;
    /** The community groups' repository, which sends the joins (R8 named its role the analytics). */
    public final com.fenvetix.pregbaby.api.repository.CommunityRepository analytics;
    public final SavedStateHandle dataStore;
    public final kotlinx.coroutines.flow.StateFlow joinedGroupIds;
    public final kotlinx.coroutines.flow.MutableStateFlow selectedGroupIds;
    public final kotlinx.coroutines.flow.MutableStateFlow pendingGroupIds;
    public final LiveData uiState;

    // The argument order of ViewModelFactory13 (kind 1), which builds this view model.
    public GroupJoinViewModel(com.fenvetix.pregbaby.api.repository.CommunityRepository analytics,
                              ProfileRepository repository,
                              PregBabyApplication application,
                              SavedStateHandle dataStore) {
        super(application);

        this.repository = repository;
        this.analytics = analytics;
        this.dataStore = dataStore;

        // Promo flow built from a GroupPromoStateTask bound to this view model; it is the first
        // input of the outer combine below.
        FlowBuilder joinedGroupIdsFlow = new FlowBuilder(new GroupPromoStateTask(this, null, 12));

        kotlinx.coroutines.flow.SharedFlow userStateFlow = repository.getUserState();

        FlowOperator2 initialState = new FlowOperator2(19, userStateFlow, this);
        EmptySet emptySet = EmptySet.INSTANCE;

        // Read through the saved-state handle under this key, so it starts as the empty set when
        // nothing was saved.
        joinedGroupIds = dataStore.getStateFlow("STATE.joined_group_ids", emptySet);
        selectedGroupIds = AppUtils7.wrapNullable(emptySet);
        pendingGroupIds = AppUtils7.wrapNullable(emptySet);

        // The inner combine merges the three id sets with the user-state flow through
        // JoinStatusLambda; the outer combine merges that result with the promo and user-state
        // flows through ProjectionLambda.
        uiState = BaseViewModel.stateIn(this,
                FlowKt.combine(joinedGroupIdsFlow, initialState,
                        FlowKt.combine(joinedGroupIds, selectedGroupIds, pendingGroupIds, initialState, new JoinStatusLambda(5, null, 1)),
                        new ProjectionLambda(4, null)),
                null, 7);
    }

    public static final void trackGroupJoined(GroupJoinViewModel viewModel, com.fenvetix.service.graphql.community.model.GroupPromotion group) {
        // Source is always "Reg flow"; the id is sent as a string, so id 42 is logged as "42".
        LocalyticsTracker.tagEvent("Community group joined",
                MapUtilsKt.createMap(
                        new Pair<>("Group name", group.getTitle()),
                        new Pair<>("Group id", String.valueOf(group.getId())),
                        new Pair<>("Source", "Reg flow")));
    }

    /**
     * The user picks [group] on the promo: its id is selected (shown as joining) and no longer
     * pending a leave, and the join is sent (GroupJoinCoroutine: joined, or an error shown).
     */
    @SuppressWarnings("unchecked")
    public final void joinGroup(com.fenvetix.service.graphql.community.model.GroupPromotion group) {
        // Copy before editing: a MutableStateFlow emits only when the new value differs from the
        // old one by equals, so changing the held set in place and setting it again would not
        // emit.
        java.util.LinkedHashSet<Long> selected = new java.util.LinkedHashSet<>((java.util.Set<Long>) selectedGroupIds.getValue());
        selected.add(group.getId());
        java.util.LinkedHashSet<Long> pending = new java.util.LinkedHashSet<>((java.util.Set<Long>) pendingGroupIds.getValue());
        pending.remove(group.getId());
        // Each setValue emits on its own, so combined collectors may briefly see the new selection
        // with the old pending set.
        selectedGroupIds.setValue(selected);
        pendingGroupIds.setValue(pending);
        new GroupJoinCoroutine(this, group.getId(), group).start();
    }

    /**
     * The user drops [group]: it is no longer selected, and a group already joined is marked
     * pending its leave (shown as leaving).
     */
    @SuppressWarnings("unchecked")
    public final void leaveGroup(com.fenvetix.service.graphql.community.model.GroupPromotion group) {
        java.util.LinkedHashSet<Long> selected = new java.util.LinkedHashSet<>((java.util.Set<Long>) selectedGroupIds.getValue());
        selected.remove(group.getId());
        selectedGroupIds.setValue(selected);
        // Only a group that is already joined needs a pending leave. For example, if id 7 is
        // joined, 7 leaves the selection and joins the pending set; if it was only selected, it is
        // just unselected.
        if (((java.util.Set<Long>) joinedGroupIds.getValue()).contains(group.getId())) {
            java.util.LinkedHashSet<Long> pending = new java.util.LinkedHashSet<>((java.util.Set<Long>) pendingGroupIds.getValue());
            pending.add(group.getId());
            pendingGroupIds.setValue(pending);
        }
    }

    @Override
    public final LiveData getUiState() {
        return uiState;
    }
}
