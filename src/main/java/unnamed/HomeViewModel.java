/*
 * View model for the home checklist screen. The constructor seeds four state flows: week 0, a
 * loading checklist, and empty items and tasks. It then launches three coroutines in the
 * view-model scope. It combines the four flows through UiStateCombiner into uiState, which
 * getState exposes as LiveData. selectTab writes the week flow, and that write triggers a new
 * combined state. computeProgressPercent derives a completion percentage from the product-type
 * items across a section's categories.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class HomeViewModel extends BaseViewModel
{
    public final MidwifeChecklistRepository repository;
    public final User2 profileState;
    public final kotlinx.coroutines.flow.MutableStateFlow weekIndex;
    public final kotlinx.coroutines.flow.MutableStateFlow checklistFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow itemsFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow tasksFlow;
    public final DeferredCallTask uiState;

    public HomeViewModel(PregBabyApplication application, MidwifeChecklistRepository repository)
    {
        super(application);
        // The getClass calls act as null checks: a null application or repository throws
        // NullPointerException before any state is set.
        application.getClass();
        repository.getClass();
        this.repository = repository;
        kotlin.Lazy lazyDefault = AppRepository.lazyDefault;
        profileState = AppUtils5.getAppState();
        weekIndex = AppUtils7.wrapNullable(0);
        checklistFlow = AppUtils7.wrapNullable(new ConsentLoading());
        EmptyList empty = EmptyList.INSTANCE;
        itemsFlow = AppUtils7.wrapNullable(empty);
        tasksFlow = AppUtils7.wrapNullable(empty);
        // The three launches are made after all four flows are assigned, so the coroutines never
        // see an unset flow field.
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, new ChecklistSyncLambda3(this, null, 0), 3);
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) new DispatchingSuspendLambda2(this, null, 28), 3);
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, new ChecklistSyncLambda3(this, null, 1), 3);
        // Combines the four flows into one state in the view-model scope. InitialUiState is given
        // as the starting value; sharing stops 5000 ms after the last subscriber and the
        // value never expires (SharingStarted.WhileSubscribed).
        uiState = CommonUtils2.toStateDeferred(kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(weekIndex, checklistFlow, tasksFlow, itemsFlow,
                                new UiStateCombiner(this, null, 0)),
                        AppUtils2.getViewModelScope(this),
                        kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                        new InitialUiState()),
                null, 3);
    }

    /** Shows the week tab at [position] (the checklist pager's page). */
    public final void selectTab(int position)
    {
        // Changing the index re-runs the combine below, so subscribers of uiState receive a state
        // for the new page.
        weekIndex.setValue(position);
    }

    @Override
    public final LiveData getState()
    {
        return uiState;
    }

    /**
     * Counts, over every category in the section, the Product-type checklist items and how many of
     * them are selected, then returns done * 100 / total. Example: 3 selected out of 8 products
     * gives 300 / 8 = 37, returned as 37.0.
     */
    public final float computeProgressPercent(Section section)
    {
        Iterator iterator = ((Iterable) section.getDataList()).iterator();
        int total = 0;
        int done = 0;
        Number number;
        while (true)
        {
            boolean hasNext = iterator.hasNext();
            number = null;
            if (!hasNext)
            {
                break;
            }
            ChecklistData checklist = ((Category) iterator.next()).getChecklistData();
            List items;
            ArrayList productItems;
            // A category with no checklist data or no item list adds nothing to either count.
            if (checklist != null && (items = checklist.getChecklistItems()) != null)
            {
                Iterable iterable = (Iterable) items;
                productItems = new ArrayList();
                for (Iterator iterator1 = iterable.iterator(); iterator1.hasNext();)
                {
                    Object item1;
                    Object item2 = item1 = iterator1.next();
                    if (((ChecklistItem)item1).getType() == PostLabel.Product)
                    {
                        productItems.add(item2);
                    }
                }
            }
            else
            {
                productItems = null;
            }
            int selectedCount;
            if (productItems != null && !productItems.isEmpty())
            {
                Iterator productIterator = productItems.iterator();
                selectedCount = 0;
                while (productIterator.hasNext())
                {
                    // The count check throws if selectedCount wraps past Integer.MAX_VALUE and
                    // turns negative.
                    if (((ChecklistItem)productIterator.next()).isItemSelected() && ++selectedCount < 0)
                    {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            else
            {
                selectedCount = 0;
            }
            done += selectedCount;
            // Total counts every product item, whether it is selected or not.
            total += productItems != null ? productItems.size() : 0;
        }
        Number totalNumber = total;
        // With no product items at all, the method returns 0.0 instead of dividing by zero.
        if (total <= 0)
        {
            totalNumber = null;
        }
        number = totalNumber;
        if (number != null)
        {
            // The division is done in int, so any fraction is dropped before the result widens to
            // float.
            return done * 100 / number.intValue();
        }
        return 0.0F;
    }
}
