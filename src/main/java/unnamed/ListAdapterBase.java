package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ListAdapterBase extends RecyclerView.Adapter {
    private final ListChangeListener mListener;
    final ListDiffer mDiffer;

    public ListAdapterBase(DiffCallback2 diffCallback) {
        this.mListener = new ListChangeListenerImpl(this);
        Object defaultValue = ListDiffer.DEFAULT_VALUE;
        AdapterListUpdateCallback updateCallback = new AdapterListUpdateCallback(this);
        synchronized (DiffExecutorHolder.lock) {
            if (DiffExecutorHolder.sharedExecutor == null) {
                DiffExecutorHolder.sharedExecutor = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService executor = DiffExecutorHolder.sharedExecutor;
        this.mDiffer = new ListDiffer(updateCallback, new NodeParser(17, executor, diffCallback));
        this.mDiffer.listeners.add(this.mListener);
    }

    public void onCurrentListChanged(@NonNull List<Object> previousList, @NonNull List<Object> currentList) {
    }

    @NonNull
    public List<Object> getCurrentList() {
        return this.mDiffer.currentList;
    }

    public Object getItem(int position) {
        return this.mDiffer.currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return this.mDiffer.currentList.size();
    }

    public void submitList(List list) {
        this.mDiffer.submit(list, null);
    }

    public void submitList(List<Object> list, Runnable runnable) {
        this.mDiffer.submit(list, runnable);
    }
}
