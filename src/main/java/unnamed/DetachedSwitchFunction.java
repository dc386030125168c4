/*
 * Turns one argument into a result through a small conversion picked by kind. The conversions are:
 * filling a JSON descriptor builder, formatting a map entry as a JSON key and value, making view
 * holders from views, testing a holder's type, passing a value through, or checking an argument
 * and returning Unit. Each case first casts obj to the type it expects, so a mismatched argument
 * throws ClassCastException before any work is done. Kind 0 and every kind without a case return
 * null.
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
 * The kinds of SwitchFunction that no file builds (kotlinx-serialization's JSON descriptor and the
 * other kinds none of the callers name): kept here unchanged, out of the build.
 */
public final class DetachedSwitchFunction implements Function1 {
    /**
     * This is fixed at construction, so an instance with an unlisted kind returns null for every
     * argument.
     */
    public final int kind;

    public DetachedSwitchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            // Adds the five JSON element kinds as named descriptor elements in this fixed order.
            case 0: {
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                builder.getClass();
                // Names and EventLogData numbers 16 to 20 are paired by position, so reordering
                // one side alone changes which descriptor each name gets.
                DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(new EventLogData(16)));
                DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(new EventLogData(17)));
                DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(new EventLogData(18)));
                DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(new EventLogData(19)));
                DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(new EventLogData(20)));
                // Kind 0 works only by changing the builder and returns null through the shared
                // end of the method.
                break;
            }
            case 1: {
                // Formats an entry as the key written by printQuoted, a colon, then the value's
                // toString().
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String key = (String) entry.getKey();
                // This cast throws when the entry holds something other than a JsonElement. A null
                // value still gets through and is appended as the text null.
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                JsonStrings.printQuoted(key, sb);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            }
            // Kinds 2, 3 and 28 only check the argument's type and that it is not null, then
            // return Unit.
            case 2:
                ((ActionPayload) obj).getClass();
                return Unit.INSTANCE;
            case 3:
                ((StateUpdate) obj).getClass();
                return Unit.INSTANCE;
            // Unboxing throws on a null argument.
            case 4:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 5: {
                ((BuildContext) obj).getClass();
                // After the null check the context is not used, and each call returns a new
                // MissingFieldInfo.
                MissingFieldInfo missingFieldInfo = new MissingFieldInfo();
                return missingFieldInfo;
            }
            case 6: {
                View view = (View) obj;
                // Kinds 6, 9, 10 and 23 build the same holder and, unlike kinds 7, 8 and 14, make
                // no explicit null check on the view first.
                return new AppUtils5.LayoutItemHolder(view);
            }
            case 7: {
                View view = (View) obj;
                view.getClass();
                // ReactionHolder always gets the fixed second argument 15 from this kind.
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
            case 19: {
                ConsentSettings consent = (ConsentSettings) obj;
                consent.getClass();
                // Kind 19 returns its argument unchanged once it has passed the cast and the null
                // check.
                return consent;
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
            case 28:
                ((ItemListEntry) obj).getClass();
                return Unit.INSTANCE;
            default:
                break;
        }
        // Kind 0 and any kind with no case, such as 11 or 20, reach this line.
        return null;
    }
}
