/*
 * Subclasses supply rows through submitList and read them back through getItem, getItemCount and
 * getCurrentList. All of these go to a single differ, which owns the current list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView's ListAdapter over the library's AsyncListDiffer: lists are diffed on the
 * library's shared background pool and the adapter is told the changes.
 */
public abstract class ListAdapterBase extends RecyclerView.Adapter {
    private final AsyncListDiffer.ListListener<Object> mListener;
    final AsyncListDiffer<Object> mDiffer;

    public ListAdapterBase(DiffCallback2 diffCallback) {
        // Forwards each committed list to the overridable onCurrentListChanged hook.
        this.mListener = this::onCurrentListChanged;
        // Adapts DiffCallback2 to DiffUtil.ItemCallback, passing all three checks through
        // unchanged.
        DiffUtil.ItemCallback<Object> itemCallback = new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return diffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return diffCallback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public Object getChangePayload(@NonNull Object oldItem, @NonNull Object newItem) {
                return diffCallback.getChangePayload(oldItem, newItem);
            }
        };
        // AdapterListUpdateCallback turns each computed diff into notifyItem calls on this
        // adapter.
        this.mDiffer = new AsyncListDiffer<>(new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder<>(itemCallback).build());
        this.mDiffer.addListListener(this.mListener);
    }

    /**
     * Does nothing by default; it runs after each submitted list is committed and receives the old
     * and new lists.
     */
    public void onCurrentListChanged(@NonNull List<Object> previousList, @NonNull List<Object> currentList) {
    }

    @NonNull
    public List<Object> getCurrentList() {
        return this.mDiffer.getCurrentList();
    }

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException when position is outside the current list.
        return this.mDiffer.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return this.mDiffer.getCurrentList().size();
    }

    public void submitList(List list) {
        // A null list clears all rows, and resubmitting the same list instance is ignored, so a
        // changed list must be a new instance to be diffed.
        this.mDiffer.submitList(list);
    }

    public void submitList(List<Object> list, Runnable runnable) {
        // The runnable runs once the list is committed, and also when the same instance is
        // resubmitted.
        this.mDiffer.submitList(list, runnable);
    }
}
