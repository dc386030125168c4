package unnamed;

import android.app.Application;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * View model that combines records, the selected ids and a filter into one UI state, computed on a
 * background dispatcher.
 */
public final class SelectedRecordsViewModel extends BaseViewModel {
    public final GrowthTrackerRepository recordSource;
    public final androidx.lifecycle.SavedStateHandle savedState;
    public final kotlinx.coroutines.flow.MutableStateFlow filterState;
    public final kotlinx.coroutines.flow.MutableStateFlow selectedIds;
    public final androidx.lifecycle.LiveData uiState;
    /** The active child's growth records, as the UI state reads them (deleteSelected takes the selected ones from here). */
    public final kotlinx.coroutines.flow.Flow observedRecords;

    public SelectedRecordsViewModel(Application application, ProfileRepository recordsProvider, GrowthTrackerRepository recordSource, androidx.lifecycle.SavedStateHandle savedState) {
        super(application);
        this.recordSource = recordSource;
        this.savedState = savedState;
        // The records follow the signed-in user (its active child's growth records).
        kotlinx.coroutines.flow.Flow records = FlowOps.switchMap(recordsProvider.getUserState(), new SelectedRecordsSource(this));
        filterState = AppUtils7.wrapNullable(null);
        kotlinx.coroutines.flow.Flow observedRecords = FlowOps.onEach(records, new SuspendAction(this, null, 21));
        this.observedRecords = observedRecords;
        // Restore the selection kept across process death
        String[] storedIds = (String[]) savedState.get("SavedStateHandle.selected_record_ids");
        Set set;
        // A missing stored array gives an empty selection.
        if (storedIds == null || (set = kotlin.collections.ArraysKt.toSet(storedIds)) == null) {
            set = EmptySet.INSTANCE;
        }
        selectedIds = AppUtils7.wrapNullable(set);
        // The UI state is recomputed whenever records, selection or filter emit.
        kotlinx.coroutines.flow.Flow combined = FlowOps.combine(observedRecords, selectedIds, filterState, new SuspendCombiner(this, null, 1));
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // flowOn moves the combining work upstream onto the default dispatcher.
        uiState = BaseViewModel.stateIn(this, FlowOps.flowOn(combined, defaultDispatcher), null, 7);
    }

    public static final Unit setSelection(SelectedRecordsViewModel viewModel, Set set) {
        // Saved under the same key the constructor reads, before the state is published. The set
        // must hold only Strings, or toArray throws ArrayStoreException.
        viewModel.savedState.set("SavedStateHandle.selected_record_ids", set.toArray(new String[0]));
        kotlinx.coroutines.flow.MutableStateFlow selectedIds = viewModel.selectedIds;
        selectedIds.setValue(set);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return unit;
    }

    /** A tap in action mode: the record's row is selected, or unselected when it already was. */
    public final void toggleItem(GrowthTrackerRecord item) {
        String id = item.getId();
        java.util.LinkedHashSet next = new java.util.LinkedHashSet((Set) selectedIds.getValue());
        if (!next.remove(id)) {
            next.add(id);
        }
        setSelection(this, next);
    }

    /**
     * A long tap: outside action mode (nothing selected) it selects the record, which starts action
     * mode, and answers true; in action mode it changes nothing and answers false.
     */
    public final boolean enterActionMode(GrowthTrackerRecord item) {
        if (!((Set) selectedIds.getValue()).isEmpty()) {
            return false;
        }
        java.util.LinkedHashSet selection = new java.util.LinkedHashSet();
        selection.add(item.getId());
        setSelection(this, selection);
        return true;
    }

    /** The action mode's delete: the selected records are deleted and the selection cleared. */
    public final void deleteSelected() {
        Set ids = (Set) selectedIds.getValue();
        setSelection(this, EmptySet.INSTANCE);
        GrowthRecordsDeleter.delete(AppUtils2.getViewModelScope(this), recordSource, observedRecords, ids);
    }

    @Override
    public final androidx.lifecycle.LiveData getUiState() {
        return uiState;
    }
}
