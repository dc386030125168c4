/*
 * Holds checklist progress state in four state flows (the selected tab, per-section filters,
 * selection and items) and merges them into one LiveData UI state. Construction starts four
 * coroutines in the view model scope and only then builds uiState, which reads the four flows. The
 * filter setters copy the filters map, store the new mode and save it to preferences.
 * calculateProgress turns a section's product items into a selection percentage.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ProgressViewModel extends BaseViewModel {
    public final MultiTypeHolder repository;
    public final AppPreferences dataStore;
    public final User2 currentUser;
    public final MutableStateFlow selectedTab;
    public final MutableStateFlow filters;
    public final MutableStateFlow selection;
    public final MutableStateFlow items;
    public final LiveData uiState;
    /** The per-section filter choices, kept in the user's preferences. */
    public final UserShoppingChecklistFilterChoicesRepository userShoppingChecklistFilterChoicesRepository;

    public ProgressViewModel(PregBabyApplication application, MultiTypeHolder repository, AppPreferences dataStore) {
        super(application);
        // getClass on each argument throws NullPointerException for null before any field is set.
        application.getClass();
        repository.getClass();
        dataStore.getClass();
        this.repository = repository;
        this.dataStore = dataStore;
        // The choices repository writes through the same dataStore passed in here.
        this.userShoppingChecklistFilterChoicesRepository = new UserShoppingChecklistFilterChoicesRepository(dataStore);
        Lazy lazyDefault = AppRepository.lazyDefault;
        this.currentUser = UserSession.getCurrentUser();
        // selectedTab starts at tab 0.
        this.selectedTab = AppUtils7.wrapNullable(0);
        ConsentLoading consentLoading = new ConsentLoading();
        consentLoading.getClass();
        // filters starts out holding a ConsentLoading object rather than a map, so the first
        // setFilter call starts from an empty map.
        this.filters = AppUtils7.wrapNullable(consentLoading);
        this.selection = AppUtils7.wrapNullable(new SelectionState());
        this.items = AppUtils7.wrapNullable(EmptyList.INSTANCE);
        // The four coroutines run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) new ProfileRefreshLambda(this, null, 0), 3);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) new ProgressLoadTask(this, null, 13), 3);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) new ProfileRefreshLambda(this, null, 2), 3);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) new ProfileRefreshLambda(this, null, 1), 3);
        // uiState is built after all four flows are set, because combine reads the fields and
        // would get null if built earlier. WhileSubscribed keeps the upstream running for 5
        // seconds after the last observer leaves and never expires the cached state.
        // InitialUiState is shown until the first combined value arrives.
        this.uiState = CommonUtils2.toStateDeferred(FlowUtils.stateIn(FlowUtils.combine(this.selectedTab, this.selection, this.items, this.filters, new ProgressCombineLambda(this, null, 1)), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new InitialUiState()), null, 3);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }

    // Percentage of selected product items across all categories.
    public final float calculateProgress(Section section) {
        // Categories with no checklist data or no product items add nothing to either count.
        Iterator it = ((Iterable) section.getDataList()).iterator();
        int total = 0;
        int selected = 0;
        Number number;
        while (true) {
            boolean hasNext = it.hasNext();
            number = null;
            if (!hasNext) {
                break;
            }
            ChecklistData checklistData = ((Category) it.next()).getChecklistData();
            List checklistItems;
            ArrayList list;
            if (checklistData != null && (checklistItems = checklistData.getChecklistItems()) != null) {
                list = new ArrayList<>();
                for (Object checklistItem : (Iterable) checklistItems) {
                    // Only items of type PostLabel.Product count toward the total and the selected
                    // count.
                    if (((ChecklistItem) checklistItem).getType() == PostLabel.Product) {
                        list.add(checklistItem);
                    }
                }
            } else {
                list = null;
            }
            int selectedCount;
            if (list != null && !list.isEmpty()) {
                Iterator it2 = list.iterator();
                selectedCount = 0;
                while (it2.hasNext()) {
                    // Each increment is checked for int overflow, which throws instead of wrapping
                    // to a negative value.
                    if (((ChecklistItem) it2.next()).isItemSelected() && ++selectedCount < 0) {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            } else {
                selectedCount = 0;
            }
            selected += selectedCount;
            total += list != null ? list.size() : 0;
        }
        Number totalNumber = total;
        // number stays null when there are no product items, so an empty section yields 0 instead
        // of dividing by zero.
        if (total > 0) {
            number = totalNumber;
        }
        if (number != null) {
            // The division is done on ints before widening to float, so the fraction is dropped: 2
            // of 5 gives 40, and 1 of 3 gives 33.
            return selected * 100 / number.intValue();
        }
        return 0.0f;
    }

    public final String getDisplayName() {
        StageDay metadata;
        User2 currentUser = this.currentUser;
        // currentUser is captured once at construction. This returns null when there was no user
        // then or when that user has no metadata.
        if (currentUser == null || (metadata = UserMetadata.getMetadata(currentUser)) == null) {
            return null;
        }
        return metadata.getKey();
    }

    /** Shows the tab at [position] (the checklist pager's page). */
    public final void selectTab(int position) {
        // Setting the flow makes combine emit a new UI state. Setting the same tab again emits
        // nothing, because a StateFlow drops equal values.
        selectedTab.setValue(position);
    }

    /** Shows all of section [sectionId]'s items (both filter chips checked). */
    public final void addAll(int sectionId) {
        setFilter(sectionId, FilterMode.All);
    }

    /** Shows only the items the user has in section [sectionId]. */
    public final void removeNeedAll(int sectionId) {
        setFilter(sectionId, FilterMode.ItemIHave);
    }

    /** Shows only the items the user still needs in section [sectionId]. */
    public final void removeHaveAll(int sectionId) {
        setFilter(sectionId, FilterMode.ItemINeed);
    }

    /** Unchecks both filters of section [sectionId]. */
    public final void removeAll(int sectionId) {
        setFilter(sectionId, FilterMode.None);
    }

    /** The section's filter in the filters state (the section id to its mode) and in the preferences. */
    private void setFilter(int sectionId, FilterMode mode) {
        Object current = filters.getValue();
        // A new map is built each time because a StateFlow ignores a value equal to the current
        // one, so changing the old map in place and setting it again would not emit. The
        // LinkedHashMap keeps sections in insertion order.
        java.util.LinkedHashMap updated = current instanceof java.util.Map ? new java.util.LinkedHashMap((java.util.Map) current) : new java.util.LinkedHashMap();
        // A later mode for the same section replaces the earlier one.
        updated.put(sectionId, mode);
        filters.setValue(updated);
        // The choice is saved only after the in-memory filters are updated.
        userShoppingChecklistFilterChoicesRepository.saveChoice(sectionId, mode);
    }
}
