/*
 * A view holder base that keeps a LayoutInflater for its context and creates its view binding
 * lazily, on the first getBinding call, through a CaseFunction over this holder and the item view.
 * Subclasses supply the binding factory.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public abstract class InflatingViewHolder<B extends ViewBinding> extends BaseViewHolder {
    public final Lazy binding$delegate;
    public final LayoutInflater inflater;

    public InflatingViewHolder(View view) {
        super(view, null);
        view.getClass();
        LayoutInflater from = LayoutInflater.from(CoroutineLauncher.contextOf(this));
        from.getClass();
        this.inflater = from;
        this.binding$delegate = LazyKt.lazy(new CaseFunction(29, this, view));
        // Clipping to the outline makes the drawn content follow the view's outline shape.
        view.setClipToOutline(true);
    }

    @SuppressWarnings("unchecked")
    public final B getBinding() {
        return (B) this.binding$delegate.getValue();
    }

    public abstract Function1<View, B> createBindingFunction();
}
