/*
 * Base for RecyclerView view holders that times each bind, can track layout and scroll changes,
 * and owns a coroutine scope for each view. bind records the item and passes a non-null payload
 * list to bindWithPayloads, whose default ignores payloads and calls the subclass's bindItem; it
 * then logs how long the bind took. When a VisibleItemCallback is given, an attach-state listener
 * and a layout-change listener are installed on itemView. The coroutine scope is stored in an
 * itemView tag: getCoroutineScope creates it on first use, and onViewRecycled cancels and removes
 * it.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_FLAGS = 0;

    public final VisibleItemCallback callback;

    public ListItem5 item;

    public final EmptyList emptyPayloads;
    /**
     * Built on first access; the constructor forces it only when callback is non-null, so it can
     * hand the listener to AttachStateListener.
     */
    public final kotlin.Lazy scrollListener;

    private View.OnLayoutChangeListener layoutChangeListener;

    public BaseViewHolder(View itemView, VisibleItemCallback callback) {
        super(itemView);
        this.callback = callback;
        this.emptyPayloads = EmptyList.INSTANCE;
        scrollListener = LazyKt.lazy(new DebugMessageSupplier2(this, 5));

        if (callback != null) {
            itemView.addOnAttachStateChangeListener(new AttachStateListener(
                    (ViewTreeObserver.OnScrollChangedListener) this.scrollListener.getValue()));
        }
    }

    public final void bind(ListItem5 item, int position, List rawPayloads) {
        this.item = item;

        long start = System.nanoTime();

        // Null payloads become the empty list, so overrides never receive null.
        List payloads = rawPayloads != null
                ? CollectionsKt.toList(rawPayloads)
                : emptyPayloads;

        bindWithPayloads(item, position, payloads);

        long end = System.nanoTime();
        // Nanoseconds to milliseconds: 4,500,000 ns gives 4.5 ms, which takes the warn branch.
        double dt = (end - start) / 1e6;
        // Binds taking longer than 3 ms are reported at a higher log level.
        if (dt > 3.0) {
            Logger2.warn(
                    "BaseViewHolder",
                    new SlowBindMessage(this, dt, item)
            );
        } else {
            Logger2.verbose(
                    "BaseViewHolder",
                    new BindTimeMessage(this, dt)
            );
        }

        if (callback != null) {
            if (layoutChangeListener == null) {
                layoutChangeListener = new OnLayoutChangeDispatcher(this, 0);
            }
            // Removing before adding leaves one registration however often the holder is rebound;
            // this works only because the same listener instance is reused on each bind.
            itemView.removeOnLayoutChangeListener(layoutChangeListener);
            itemView.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    public abstract void bindItem(ListItem5 item, int position);

    /**
     * Override to use payloads for partial rebinds; the default drops them.
     */
    public void bindWithPayloads(ListItem5 item, int position, List payloads) {
        bindItem(item, position);
    }

    public final kotlinx.coroutines.CoroutineScope getCoroutineScope() {
        kotlinx.coroutines.CoroutineScope scope;
        // The lock makes the read-then-create step atomic for this holder, so two callers cannot
        // each create and tag a different scope.
        synchronized (this) {
            Object tag = itemView.getTag(R.id.view_tag_coroutine_scope);

            if (tag instanceof kotlinx.coroutines.CoroutineScope) {
                scope = (kotlinx.coroutines.CoroutineScope) tag;
            } else {
                scope = null;
            }

            if (scope == null) {
                // A supervisor job on the main thread's immediate dispatcher, as lifecycle scopes use.
                scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                        kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate())
                );
                itemView.setTag(R.id.view_tag_coroutine_scope, scope);

                Logger2.debug(
                        "BaseViewHolder",
                        null,
                        new LogMessageLambda(12)
                );
            }
        }
        return scope;
    }

    public void onViewDetached() {
    }

    public void onViewAttached() {
    }

    public void onViewRecycled() {
        synchronized (this) {
            Object tag = itemView.getTag(R.id.view_tag_coroutine_scope);
            kotlinx.coroutines.CoroutineScope scope;
            if (tag instanceof kotlinx.coroutines.CoroutineScope) {
                scope = (kotlinx.coroutines.CoroutineScope) tag;
            } else {
                scope = null;
            }
            if (scope != null) {
                // Clearing the tag makes the next getCoroutineScope call build a fresh scope
                // instead of returning the cancelled one.
                itemView.setTag(R.id.view_tag_coroutine_scope, null);
                kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
                Logger2.debug(
                        "BaseViewHolder",
                        null,
                        new LogMessageLambda(11)
                );
            }
        }
    }

}
