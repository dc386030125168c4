/*
 * Binds one checklist section row. The constructor finds the title and the nested RecyclerView
 * under the item view, and throws if either is missing. bindItem sets the title, builds a fresh
 * ChecklistItemsAdapter for the section's checklist and starts a coroutine in the fragment's
 * lifecycle scope. Item clicks go straight to onItemClick. Check changes from the nested adapter
 * come back through onItemCheckedChange, which passes them on to onCheckChange.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ChecklistSectionViewHolder extends BaseViewHolder {
    /**
     * Replaced on every bindItem call, so it always belongs to the section bound most recently.
     */
    public ChecklistItemsAdapter adapter;
    public final Function1 onItemClick;
    public final Function3 onCheckChange;
    public final LifecycleOwner scope;
    public final ChecklistSectionBinding binding;

    public ChecklistSectionViewHolder(View view, Function1 onItemClick, Function3 onCheckChange, BaseFragment baseFragment) {
        super(view, null);
        this.onItemClick = onItemClick;
        this.onCheckChange = onCheckChange;
        // The fragment is the LifecycleOwner whose lifecycle scope runs the coroutine that
        // bindItem starts.
        this.scope = baseFragment;
        // i holds the ID being looked up, so the failure message names the first child view that
        // was not found.
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            i = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                this.binding = new ChecklistSectionBinding((ConstraintLayout) view, recyclerView, textView);
                return;
            }
        }
        // Reached when the recycler view or the title is absent; the message carries that ID's
        // resource name.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    @Override
    public final void bindItem(ListItem5 item, int actions) {
        ChecklistItem2 checklistItem = (ChecklistItem2) item;
        ChecklistSectionBinding sectionBinding = this.binding;
        sectionBinding.title.setText(checklistItem.getChecklist().getChecklistName());
        RecyclerView recyclerView = sectionBinding.recyclerView;
        View root = sectionBinding.root;
        // A new layout manager and a new adapter are set on each bind, so a recycled holder keeps
        // no rows from a section it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        Context context = root.getContext();
        // The ReferenceDispatcher wraps this holder's onItemCheckedChange as a three-argument
        // function, so check changes in the nested list route back to this holder together with
        // the section's id.
        ChecklistItemsAdapter itemsAdapter = new ChecklistItemsAdapter(context, checklistItem.getId(), checklistItem.getChecklist(), this.onItemClick, new ReferenceDispatcher(3, this, ChecklistSectionViewHolder.class, "onItemCheckedChange", "onItemCheckedChange(ILcom/fenvetix/pregbaby/ui/nav/tools/checklist/common/model/ChecklistItem;Z)V", 0, 8));
        this.adapter = itemsAdapter;
        recyclerView.setAdapter(itemsAdapter);
        // SuspendTaskLambda gets this holder and the bound item, and runs in the fragment's
        // lifecycle scope, so its work is tied to that fragment's lifecycle.
        CoroutineLauncher.launch(CalendarUtils.lifecycleScope(this.scope), null, null, new SuspendTaskLambda(this, checklistItem, null, 13), 3);
    }

    /**
     * The nested list's check change (ReferenceDispatcher kind 8): handed on with the category id
     * to the section list's check callback.
     */
    public final void onItemCheckedChange(int categoryId, ChecklistItem item, boolean isChecked) {
        this.onCheckChange.invoke(categoryId, item, isChecked);
    }
}
