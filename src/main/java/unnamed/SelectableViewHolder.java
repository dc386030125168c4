/*
 * Row holder for a RecyclerView that keeps a click callback and a nullable bound position, and
 * gives its item view a click listener at construction.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SelectableViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final Function1 clickHandler;
    public Integer boundPosition;

    public SelectableViewHolder(View view, Function1 clickHandler) {
        super(view);
        view.getClass();
        clickHandler.getClass();
        this.clickHandler = clickHandler;
        // The listener is attached once, in the constructor, so rebinding the holder to other
        // positions adds no further listeners.
        view.setOnClickListener(new ClickListener3(this, 23));
    }
}
