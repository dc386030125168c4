/*
 * Holds several callbacks in one Function1. Most kinds treat the argument as a row View and wrap
 * it in a holder. Kind 22 deletes every LoyaltyRewardEvent row through a SQLite connection and
 * returns the change count. Kind 27 takes the first item of a list. Any other kind reports whether
 * a view has focus.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.loyalty.history.LoyaltyPointHistoryActivity;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonElement;

/**
 * Behavior is chosen by kind; each case casts the argument to the type it expects, so a mismatched
 * argument throws ClassCastException. (The kinds no file builds stand unchanged in
 * DetachedSwitchFunction.)
 */
public final class SwitchFunction implements Function1 {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {

        switch (this.kind) {
            // Kinds 11, 16, 20 and 26 all build the same LayoutItemHolder from the view.
            case 11: {
                View view = (View) argument;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 12: {
                View view = (View) argument;
                // getClass throws NullPointerException on a null view before any holder is built;
                // kinds 17, 18 and 21 do the same.
                view.getClass();
                return new CardViewHolder3(view, 0);
            }
            case 13: {
                // The loyalty FAQ's section header: a TextSegment shown in the row's TextView.
                View view = (View) argument;
                return new MultiTypeViewHolder2(view, 6);
            }
            case 16: {
                View view = (View) argument;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 17: {
                View view = (View) argument;
                view.getClass();
                return new ReactionHolder(view, 20);
            }
            case 18: {
                View view = (View) argument;
                view.getClass();
                return new LoyaltyHistoryHolder(view);
            }
            case 20: {
                View view = (View) argument;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 21: {
                View view = (View) argument;
                view.getClass();
                return new LoyaltyEntryHolder(view);
            }
            case 22: {
                // The connection is null-checked the same way before the statement is prepared.
                androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) argument;
                db.getClass();
                // There is no WHERE clause, so every row in LoyaltyRewardEvent is deleted.
                final androidx.sqlite.SQLiteStatement databaseStatement = db.prepare(
                        "\n            DELETE FROM\n                LoyaltyRewardEvent\n        "
                );
                try {
                    databaseStatement.step();
                    // The statement is stepped once, then the changed-row count is returned. For
                    // example, it returns 3 if the table held three events.
                    return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(db);
                } finally {
                    // The statement is closed even when step or the count throws.
                    databaseStatement.close();
                }
            }
            case 25: {
                // The memories' milestone title: a TextItem shown in the row's TextView.
                View view = (View) argument;
                return new AppUtils5.TextItemHolder(view);
            }
            case 26: {
                View view = (View) argument;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 27:
                // An empty list gives null.
                return (AdItem) CollectionsKt.firstOrNull((List) argument);
            // Every kind not listed above lands here, such as 0 or 14, and returns the view's
            // focus state boxed as a Boolean.
            default: {
                View view = (View) argument;
                view.getClass();
                return Boolean.valueOf(view.hasFocus());
            }
        }
    }
}
