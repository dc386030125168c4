/*
 * Implements a Function1 whose behaviour is chosen by the integer variant fixed at construction;
 * each invoke casts its argument to the type that variant expects and performs one small action.
 * These actions cover view lookups and bindings for recycler items, holder filters, writing flags
 * into a map, hex formatting, clearing a database table and routing deep links. Every variant
 * value not listed in the switch falls to the default branch, which treats the argument as a
 * DeepLinkRouter. Any Throwable, including a ClassCastException from an argument of the wrong
 * type, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.deeplink.resolver.DeepLinkResolverActivity;
import com.fenvetix.pregbaby.ui.contentcollection.filter.ContentCollectionTopicsFilterActivity;
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity;
import com.fenvetix.pregbaby.ui.nav.home.dailyinsights.DailyInsightDetailActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DeepLinkActionFunction implements Function1 {
    /**
     * Selects the switch branch that invoke runs; it never changes after construction.
     */
    public final int variant;

    public DeepLinkActionFunction(int i) {
        this.variant = i;
    }

    /**
     * The unchecked cast to the type parameter is erased, so checked exceptions pass through
     * without being declared; the return type only lets callers write "throw sneakyThrow(...)",
     * and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            int i = this.variant;
            boolean z = false;
            Object result = null;
            switch (i) {
                case 0:
                    NotificationSetting it = (NotificationSetting) p0;
                    // Returns name() of the setting's type.
                    return it.getType().name();
                case 1:
                    View it2 = (View) p0;
                    return it2;
                case 2:
                    RecyclerView.ViewHolder it3 = (RecyclerView.ViewHolder) p0;
                    // findViewById returns null when the item layout has no such id, and that null
                    // is returned as is; variants 18 and 20 behave the same way.
                    return it3.itemView.findViewById(R.id.postContainer);
                case 3:
                    View it4 = (View) p0;
                    return FormatUtils.createBinding(it4, it4);
                case 4:
                    View it5 = (View) p0;
                    return FormatUtils.createBindingDefault(it5, it5, null, 6);
                case 5:
                    RecyclerView.ViewHolder adapter = (RecyclerView.ViewHolder) p0;
                    int i2 = ContentCollectionLandingActivity.DEFAULT_FLAGS;
                    // z stays false for every other holder type; a card holder counts when its
                    // item is null or not excluded, so an item with excluded set to true gives
                    // false.
                    if (adapter instanceof ContentCollectionCardViewHolder) {
                        CardState cardState = (CardState) ((ContentCollectionCardViewHolder) adapter).item;
                        if (cardState == null || !cardState.excluded) {
                            z = true;
                        }
                    }
                    return Boolean.valueOf(z);
                case 6:
                    View it6 = (View) p0;
                    return FormatUtils.createBinding(it6, it6);
                case 7:
                    View it7 = (View) p0;
                    return new CarouselCardViewHolder(it7, 1);
                case 8:
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) p0;
                    int i3 = ContentCollectionTopicsFilterActivity.DEFAULT_FLAGS;
                    // Compares the holder's view type directly against a layout resource id.
                    return Boolean.valueOf(holder.getItemViewType() == R.layout.view_holder_content_collection_category_title);
                case 9:
                    View it8 = (View) p0;
                    return FormatUtils.createBindingDefault(it8, it8, null, 6);
                case 10:
                    OrderedMapHolder it9 = (OrderedMapHolder) p0;
                    Boolean bool = Boolean.TRUE;
                    // put overwrites any earlier values for these keys, so after this call is_new
                    // and full_address_submitted are TRUE and phone_number_submitted is FALSE.
                    it9.map.put("is_new", bool);
                    it9.map.put("full_address_submitted", bool);
                    it9.map.put("phone_number_submitted", Boolean.FALSE);
                    return Unit.INSTANCE;
                // Variant 11 (the invalid tracking context's data) is DiscardedContextData.
                case 12:
                    // Variants 12 and 13 accept the holder and leave its map untouched.
                    OrderedMapHolder it11 = (OrderedMapHolder) p0;
                    return Unit.INSTANCE;
                case 13:
                    OrderedMapHolder it12 = (OrderedMapHolder) p0;
                    return Unit.INSTANCE;
                case 14:
                    Byte it13 = (Byte) p0;
                    // The byte is wrapped as the single format argument; %02x pads to two
                    // lowercase hex digits, e.g. 10 gives "0a", and a negative Byte such as -1
                    // gives "ff" because Formatter adds 256 to negative bytes.
                    return String.format(Locale.US, "%02x", Arrays.copyOf(new Object[]{it13}, 1));
                case 15:
                    CoroutineContext.Element it14 = (CoroutineContext.Element) p0;
                    // Acts as a typed filter: an element of any other type yields null.
                    if (it14 instanceof DiagnosticCoroutineContextImpl) {
                        result = (DiagnosticCoroutineContextImpl) it14;
                    }
                    return result;
                case 16:
                    List<? extends AdItem> adapterList = (List) p0;
                    int i4 = DailyInsightDetailActivity.DEFAULT_FLAGS;
                    Iterator<? extends AdItem> it15 = adapterList.iterator();
                    while (true) {
                        // Linear scan that stops at the first ContentHeader; an empty list or one
                        // without a header returns null.
                        if (!it15.hasNext()) {
                            break;
                        }
                        AdItem next = it15.next();
                        if (((AdItem) next) instanceof ContentHeader) {
                            result = next;
                            break;
                        }
                    }
                    return (AdItem) result;
                case 17:
                    View itemView = (View) p0;
                    // Views are checked in the order card, description, title, and i5 holds the id
                    // currently being checked, so the failure message names the first one missing.
                    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.card);
                    if (constraintLayout == null) {
                        ErrorUtils.fail("Missing required view with ID: ".concat(itemView.getResources().getResourceName(R.id.card)));
                        return null;
                    }
                    int i5 = R.id.description;
                    MaterialTextView materialTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.description);
                    if (materialTextView != null) {
                        i5 = R.id.title;
                        MaterialTextView materialTextView2 = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.title);
                        if (materialTextView2 != null) {
                            // Only the root, cast to FrameLayout, and the title view go into the
                            // binding; description must exist but is not stored.
                            return new DescriptionBinding(new BindingRef((FrameLayout) itemView, materialTextView2, 9));
                        }
                    }
                    ErrorUtils.fail("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i5)));
                    return null;
                case 18:
                    RecyclerView.ViewHolder it16 = (RecyclerView.ViewHolder) p0;
                    return it16.itemView.findViewById(R.id.card);
                case 19:
                    View it17 = (View) p0;
                    View findViewById = it17.findViewById(R.id.card);
                    return findViewById;
                case 20:
                    RecyclerView.ViewHolder holder2 = (RecyclerView.ViewHolder) p0;
                    return holder2.itemView.findViewById(R.id.card);
                case 21:
                    SqlConnection connection = (SqlConnection) p0;
                    String sql = "\n                DELETE \n                FROM\n                    DailyReadsFeed \n        ";
                    SqliteStatement statement = connection.prepare(sql);
                    try {
                        // A single step runs the DELETE, which removes every row of
                        // DailyReadsFeed; the change count is then read from the same connection,
                        // so it reports the rows just removed.
                        statement.step();
                        int i6 = CommonUtils.getChangesCount(connection);
                        return Integer.valueOf(i6);
                    } finally {
                        // Closes the statement even when step or the count lookup throws.
                        statement.close();
                    }
                case 22:
                    View view = (View) p0;
                    return view;
                case 23:
                    ActionState actionState = (ActionState) p0;
                    actionState.handled = true;
                    return Unit.INSTANCE;
                case 24:
                    ActionState actionState2 = (ActionState) p0;
                    actionState2.handled = true;
                    return Unit.INSTANCE;
                case 25:
                    Map.Entry<String, Object> entry = (Map.Entry) p0;
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    StringBuilder y = StringUtils.startBuilder(key, " : ");
                    // Object arrays are rendered element by element, e.g. {"a", "b"} appends "[a,
                    // b]"; other values are appended through StringBuilder.append.
                    if (value instanceof Object[]) {
                        value = Arrays.toString((Object[]) value);
                    }
                    y.append(value);
                    return y.toString();
                case 26:
                    String it18 = (String) p0;
                    // Escapes the text so that regex metacharacters match literally, e.g. "a.b"
                    // then matches only "a.b" and not "axb".
                    String quote = Pattern.quote(it18);
                    return quote;
                case 27:
                    DeepLinkRouter deepLink = (DeepLinkRouter) p0;
                    WidgetDeepLinkRouter router = WidgetDeepLinkRouter.INSTANCE;
                    NavigationOptions options = new NavigationOptions(true);
                    int i7 = DeepLinkResolverActivity.DEFAULT_FLAGS;
                    Context context = deepLink.context;
                    String source = deepLink.source;
                    String url = deepLink.request.url;
                    // Variants 27 and 28 differ only in the destination object passed to
                    // createIntent.
                    Intent intent = DeepLinkIntents.createIntent(context, new AccountSupportLink(source, url));
                    // The intent's own extras are read before the router's extras are merged in,
                    // so they can be applied again on top of them.
                    Bundle extras = intent.getExtras();
                    intent.putExtras(deepLink.extras);
                    // Extras already carried by the created intent take precedence
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    deepLink.navigate(options, intent);
                    return Unit.INSTANCE;
                case 28:
                    DeepLinkRouter deepLink2 = (DeepLinkRouter) p0;
                    WidgetDeepLinkRouter router2 = WidgetDeepLinkRouter.INSTANCE;
                    NavigationOptions options2 = new NavigationOptions(true);
                    int i8 = DeepLinkResolverActivity.DEFAULT_FLAGS;
                    Context context2 = deepLink2.context;
                    String source2 = deepLink2.source;
                    String url2 = deepLink2.request.url;
                    // Same flow as variant 27, with a DeepLinkDestination built from the router's
                    // source and request url.
                    Intent intent2 = DeepLinkIntents.createIntent(context2, new DeepLinkDestination(source2, url2));
                    Bundle extras2 = intent2.getExtras();
                    intent2.putExtras(deepLink2.extras);
                    if (extras2 != null) {
                        intent2.putExtras(extras2);
                    }
                    deepLink2.navigate(options2, intent2);
                    return Unit.INSTANCE;
                default:
                    DeepLinkRouter deepLink3 = (DeepLinkRouter) p0;
                    // The card_id query value is trimmed before the check, so " abc " becomes
                    // "abc" and opens the card link, while a missing value or one made only of
                    // spaces goes to the home feed tab.
                    String queryParam = DeepLinkRouter.queryParam(deepLink3, "card_id");
                    String obj;
                    if (queryParam != null) {
                        obj = StringsKt.trim(queryParam).toString();
                    } else {
                        obj = null;
                    }
                    if (obj != null && obj.length() != 0) {
                        WidgetDeepLinkRouter router3 = WidgetDeepLinkRouter.INSTANCE;
                        WidgetDeepLinkRouter.openCardDeepLink(deepLink3);
                        return Unit.INSTANCE;
                    }
                    // Fallback when no usable card id is present.
                    WidgetDeepLinkRouter.openMainTab$default(WidgetDeepLinkRouter.INSTANCE, deepLink3, MainTab.HomeFeed, null, 6);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
}
