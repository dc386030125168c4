/*
 * View holder for a tools grid cell whose root view is itself a TextView. Binding shows the tool's
 * icon above the text and its name, resolved from a string resource, as the text. Clicks go
 * through a ClickDispatcher3 created with code 28 and this holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function3;

public final class IconItemViewHolder extends BaseViewHolder {
    public final Function3 onItemClick;
    public final TextView iconText;

    public IconItemViewHolder(View view, Function3 onItemClick) {
        super(view, null);
        this.onItemClick = onItemClick;
        this.iconText = (TextView) view;
        view.setOnClickListener(new ClickDispatcher3(this, 28));
    }

    @Override
    public final void bindItem(ListItem5 item, int position) {
        // The item must be a ToolsGridItem, or the cast throws ClassCastException.
        ToolListType toolItem = ((ToolsGridItem) item).item;
        // The zeros leave the left, right and bottom drawables empty, so the icon sits above the
        // label.
        this.iconText.setCompoundDrawablesWithIntrinsicBounds(0, toolItem.getIconResId(), 0, 0);
        this.iconText.setText(CoroutineLauncher.contextOf(this).getString(toolItem.getNameResId()));
    }
}
