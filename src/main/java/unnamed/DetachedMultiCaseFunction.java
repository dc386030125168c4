/*
 * Puts four predicates and actions behind one Function1, chosen by kind. Kind 1 and the default
 * kind decide from a RecyclerView holder whether its item qualifies. Kind 14 reads every
 * StoryProgressDiscover row into entities, and kind 18 forwards a call to a player's delegate.
 * Boolean results start as true and turn false only through the rejections listed in each branch.
 */
package unnamed;


import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kinds of MultiCaseFunction that no file builds (1: the story discover grid's decoration check over
 * its grid, loading and ad-container rows; 14: the StoryProgressDiscover rows; 18: a story player
 * command, whose only builder is DetachedTouchHandler2; the default: the tools grid's enabled-item
 * check), moved here unchanged
 * so that they may stay out of the build.
 */
public final class DetachedMultiCaseFunction implements Function1 {
    public final int kind;

    public DetachedMultiCaseFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        boolean result = true;
        switch (kind) {
            case 1: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
                // getClass() throws NullPointerException for a null holder before any view type is
                // checked; case 14 does the same for the connection.
                holder.getClass();
                // Grid and loading rows pass. An ad-container row passes only when its adContainer
                // view exists and holds at least one child, so a missing or empty container
                // returns false, as does any other view type.
                switch (holder.getItemViewType()) {
                    case R.layout.view_holder__story__discover_tab__grid_item:
                    case R.layout.view_holder__story__discover_tab__story__loading:
                        break;
                    case R.layout.view_holder__story__discover_tab__story__ad_container:
                        ViewGroup viewGroup = (ViewGroup) holder.itemView.findViewById(R.id.adContainer);
                        if ((viewGroup != null ? viewGroup.getChildCount() : 0) <= 0) {
                            result = false;
                            break;
                        }
                        break;
                    default:
                        result = false;
                        break;
                }
                return Boolean.valueOf(result);
            }
            case 14: {
                SqlConnection database = (SqlConnection) obj;
                database.getClass();
                SqliteStatement statement = database.prepare("\n            SELECT \n                `StoryProgressDiscover`.`_id` AS `_id`, `StoryProgressDiscover`.`StoryId` AS `StoryId`, `StoryProgressDiscover`.`LastCompletedContentId` AS `LastCompletedContentId`\n            FROM\n                StoryProgressDiscover\n        ");
                try {
                    ArrayList rows = new ArrayList();
                    // Each step yields one row: column 0 as a long, column 1 as text, and column 2
                    // as text or null when the stored value is NULL.
                    while (statement.step()) {
                        rows.add(new StoryProgressDiscoverEntity(statement.getLong(0), statement.getText(1), statement.isNull(2) ? null : statement.getText(2)));
                    }
                    return rows;
                } finally {
                    // Closing in finally releases the statement even when stepping or reading a
                    // column throws.
                    statement.close();
                }
            }
            // The wrapper is cast to JsonReader3 and its delegate's handle() runs; Unit is
            // returned because the function must yield a value.
            case 18:
                ((JsonReader3) ((PlayerWrapper) obj)).delegate.handle();
                return Unit.INSTANCE;
            default: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
                ToolsGridItem toolsGridItem = null;
                // Only an IconItemViewHolder carries a grid item, so any other holder, a null item
                // or a disabled item returns false.
                if (holder instanceof IconItemViewHolder) {
                    toolsGridItem = (ToolsGridItem) ((IconItemViewHolder) holder).item;
                }
                if (toolsGridItem == null || !toolsGridItem.enabled) {
                    result = false;
                }
                return Boolean.valueOf(result);
            }
        }
    }
}
