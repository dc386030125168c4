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
 * argument throws ClassCastException.
 */
public final class SwitchFunction implements Function1 {
    public final int kind;

    public SwitchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            // Adds the five JSON element kinds as named descriptor elements in this fixed order.
            case 0: {
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                builder.getClass();
                DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(new EventLogData(16)));
                DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(new EventLogData(17)));
                DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(new EventLogData(18)));
                DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(new EventLogData(19)));
                DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(new EventLogData(20)));
                break;
            }
            case 1: {
                // Formats an entry as the key written by printQuoted, a colon, then the value's
                // toString().
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                JsonStrings.printQuoted(key, sb);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            }
            case 2:
                ((ActionPayload) obj).getClass();
                return Unit.INSTANCE;
            case 3:
                ((StateUpdate) obj).getClass();
                return Unit.INSTANCE;
            // Unboxing throws on a null argument; the case then falls to the shared Unit return.
            case 4:
                ((Long) obj).longValue();
                break;
            case 5: {
                ((BuildContext) obj).getClass();
                MissingFieldInfo missingFieldInfo = new MissingFieldInfo();
                return missingFieldInfo;
            }
            case 6: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 7: {
                View view = (View) obj;
                view.getClass();
                return new ReactionHolder(view, 15);
            }
            case 8: {
                View view = (View) obj;
                view.getClass();
                return new ItemViewHolder(view);
            }
            case 9: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 10: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 11: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 12: {
                View view = (View) obj;
                view.getClass();
                return new CardViewHolder3(view, 0);
            }
            case 13: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 14: {
                View view = (View) obj;
                view.getClass();
                return new LoyaltyItemHolder(view);
            }
            case 15: {
                // Predicate is true only for loyalty history holders.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) obj;
                holder.getClass();
                return holder instanceof LoyaltyHistoryHolder;
            }
            case 16: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 17: {
                View view = (View) obj;
                view.getClass();
                return new ReactionHolder(view, 20);
            }
            case 18: {
                View view = (View) obj;
                view.getClass();
                return new LoyaltyHistoryHolder(view);
            }
            case 19: {
                ConsentSettings consent = (ConsentSettings) obj;
                consent.getClass();
                return consent;
            }
            case 20: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 21: {
                View view = (View) obj;
                view.getClass();
                return new LoyaltyEntryHolder(view);
            }
            case 22: {
                // Deletes every row of LoyaltyRewardEvent and returns how many rows changed.
                androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) obj;
                db.getClass();
                final androidx.sqlite.SQLiteStatement databaseStatement = db.prepare(
                        "\n            DELETE FROM\n                LoyaltyRewardEvent\n        "
                );
                // The statement is closed even if stepping or counting throws.
                try {
                    databaseStatement.step();
                    return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(db);
                } finally {
                    databaseStatement.close();
                }
            }
            case 23: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 24: {
                // The error is ignored and the result is always empty.
                ApiErrorType error = (ApiErrorType) obj;

                return "";
            }
            case 25: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 26: {
                View view = (View) obj;
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 27:
                // Yields null for an empty list.
                return (AdEvent2) CollectionsKt.firstOrNull((List) obj);
            case 28:
                ((ItemListEntry) obj).getClass();
                return Unit.INSTANCE;
            // Any kind not listed above, including negatives, treats the argument as a View and
            // reports whether it has focus.
            default: {
                View view = (View) obj;
                view.getClass();
                return Boolean.valueOf(view.hasFocus());
            }
        }
        // Cases that break rather than return end here with Unit.
        return Unit.INSTANCE;
    }
}
