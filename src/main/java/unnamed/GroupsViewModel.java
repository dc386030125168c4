package unnamed;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

/**
 * Combines repository sync results, a callback flow, topics, loading and error flags into uiState
 * through UiStateLambda.
 */
public final class GroupsViewModel extends BaseViewModel {

    public final LoyaltyProgramRepo repository;
    public final AppPreferences session;
    public final LiveData uiState;

    public final MutableStateFlow topicsFlow;
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow errorFlow;
    /** The FAQ state before anything loaded: no member, no rows, none open. */
    public final LoyaltyFaqState initialState;
    /** True once the user has confirmed the loyalty opt-out (OptOutSuspendLambda kind 2, the confirmation's OK). */
    public final MutableStateFlow doneFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The loyalty FAQ's open questions, by id (the FAQ state's expandedIds). */
    public final MutableStateFlow expandedIdsFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(EmptySet.INSTANCE);

    public GroupsViewModel(
            final AppPreferences session,
            final LoyaltyProgramRepo repository,
            final PregBabyApplication application) {
        super(application);
        this.repository = repository;
        this.session = session;
        this.initialState = new LoyaltyFaqState(null, true, true, kotlin.collections.EmptyList.INSTANCE, EmptySet.INSTANCE);
        MutableStateFlow syncResultFlow = repository.getSyncResultFlow();
        final FaqExpandedIdsTask groupsTask = new FaqExpandedIdsTask(this, null, 1);
        final FlowBuilder callbackFlow = new FlowBuilder(groupsTask);

        // Topics start null and both flags start false, so the first combined state has no topics,
        // no loading and no error.
        this.topicsFlow = AppUtils7.wrapNullable(null);
        this.loadingFlow = AppUtils7.wrapNullable(Boolean.FALSE);
        this.errorFlow = AppUtils7.wrapNullable(Boolean.FALSE);
        // The load task is launched before uiState is assigned, so its updates reach the flows
        // this combine reads.
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, (kotlin.jvm.functions.Function2) new GroupsLoadTask(this, null, 1), 3);
        uiState = BaseViewModel.stateIn(this, FlowUtils.combineFlows(
                syncResultFlow,
                callbackFlow,
                topicsFlow,
                loadingFlow,
                errorFlow,
                new UiStateLambda(this, null)),
                null, 7);


    }

    /**
     * Returns the id of the first FAQ question (one that opens by its id) in the list as a one-element set. Later
     * selected items are ignored. The result is an empty set when there is no such item or its id
     * is null.
     */
    public static final Set selectedIds(GroupsViewModel viewModel, List list) {
        Iterable iterable = (Iterable) list;
        ArrayList selectedItems = new ArrayList<>();
        for (Object o : iterable) {
            if (o instanceof model.FaqContent.FaqSection.FaqSectionWithId) {
                selectedItems.add(o);
            }
        }
        model.FaqContent.FaqSection.FaqSectionWithId first = (model.FaqContent.FaqSection.FaqSectionWithId) CollectionsKt.firstOrNull(selectedItems);
        String id;
        if (first != null) {
            id = first.getId();
        } else {
            id = null;
        }
        if (id != null) {
            return kotlin.collections.SetsKt.setOf(id);
        }
        return EmptySet.INSTANCE;
    }

    /** The loyalty landing's current tab (its pager's page), as the landing screen reports it. */
    public final MutableStateFlow selectedTab = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    /**
     * The landing's reload (LoyaltyLandingActivity, on each creation): the member's loyalty status,
     * uncached, which reaches uiState through the repository's sync result. It runs in the view
     * model's scope, so it outlives a configuration change.
     */
    public final void refresh() {
        kotlinx.coroutines.BuildersKt.launch(ViewModelScopes.scopeOf(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.refreshCachedResult((kotlin.coroutines.Continuation) continuation));
    }

    /** The landing's pager moved to [tab]. */
    public final void onTabSelected(LoyaltyTab tab) {
        selectedTab.setValue(tab);
    }

    /** Opens the FAQ question with [id], or closes it when it is open. */
    public final void toggleExpanded(String id) {
        Set current = (Set) expandedIdsFlow.getValue();
        expandedIdsFlow.setValue(current.contains(id) ? kotlin.collections.SetsKt.minus(current, id) : kotlin.collections.SetsKt.plus(current, id));
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
}
