/*
 * Produces one of many unrelated values from a single payload object, chosen by caseId, when
 * invoke runs. The results include log text, a LayoutInflater, a parsed checklist task list, an
 * intent extra, an opened database and side effects that return Unit or null. Each case casts
 * payload to the type it needs. Any throwable raised inside, checked ones included, leaves invoke
 * unchanged through rethrow, because Function0.invoke declares no checked exceptions.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;

import com.fenvetix.pregbaby.deeplink.resolver.DeepLinkResolverActivity;
import com.fenvetix.pregbaby.ui.checklist.CreateChecklistWorker;
import com.google.gson.reflect.TypeToken;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity;
import com.fenvetix.pregbaby.ui.nav.home.BannerAdFragment;
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

/**
 * Kinds of DebugMessageSupplier2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedDebugMessageSupplier2 implements Function0 {
    public final int caseId;
    public final Object payload;

    public DetachedDebugMessageSupplier2(Object payload, int caseId) {
        this.caseId = caseId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            List list;
            // Cases 5, 7, 18, 21, 23, 25 and any id above 28 reach the default, which reads a
            // child argument from a DueDateCalculatorDialog.
            switch (caseId) {
                case 0:
                    BannerAdFragment fragment = (BannerAdFragment) payload;
                    String impressionEvent = fragment.impressionEvent;
                    String todayStageName = fragment.todayStageName;
                    String contentStageName = fragment.contentStageName;
                    // Joins the impression event, today's stage name and the content stage name,
                    // separated by commas, after a fixed prefix.
                    return AppUtils6.buildStrings("Banner ad track impression: ", impressionEvent, ", ", todayStageName, ", ").append(contentStageName).toString();
                case 1:
                    return "Execute ad request: " + AppUtils8.describeAd(((AdRequestBuilder) payload).request);
                case 2:
                    return "onAddressCaptured: receive leadgen user data - " + (UserData) payload;
                case 3:
                    return "checkHasOffers: replayCache=" + (Boolean) payload;
                case 4:
                    return LayoutInflater.from(((BaseDiffAdapter) payload).context);
                case 6:
                    MultiTypeViewHolder4 multiTypeViewHolder4 = (MultiTypeViewHolder4) payload;
                    PagerState pagerState = (PagerState) multiTypeViewHolder4.state;
                    // Sets the indicator's page count to the adapter's item count before the pager
                    // is refreshed.
                    pagerState.indicator.setPagesCount(((BrainBreakAdapter) multiTypeViewHolder4.binding).getItemCount());
                    pagerState.pager.refresh();
                    return Unit.INSTANCE;
                case 8:
                    HtmlAd htmlAd = (HtmlAd) payload;
                    int i = CalendarDetailActivity.defaultValue;
                    return "Html ad request: " + AppUtils8.describeAd(htmlAd);
                case 9:
                    InputStream openRawResource = ((NotificationPicker) payload).getContext().getResources().openRawResource(com.fenvetix.pregnancytracker.R.raw.checklist__tasks);
                    // Reads the raw checklist tasks resource as UTF-8 text through an
                    // 8192-character buffer.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, Charsets.UTF_8), 8192);
                    try {
                        Type type = new TypeToken<List<ChecklistTaskJson>>() {}.getType();
                        Object parsed = null;
                        try {
                            // Parses the whole stream as a list of ChecklistTaskJson through Gson,
                            // using a TypeToken to keep the generic element type.
                            parsed = new com.google.gson.Gson().fromJson(bufferedReader, type);
                        } catch (Throwable th) {
                            // A parse failure is only logged and leaves parsed as null, which
                            // becomes an empty list below instead of an error.
                            Logger2.error("JsonUtils", th, LogMessageSupplier.jsonParseError);
                        }
                        list = (List) parsed;
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            CloseableKt.closeFinally(bufferedReader, th);
                            throw th2;
                        }
                    }
                    bufferedReader.close();
                    // An empty JSON document, a JSON null or a failed parse all end here as
                    // EmptyList, never as null.
                    if (list == null) {
                        return EmptyList.INSTANCE;
                    }
                    return list;
                case 10:
                    return MyProfileOptionsDialogFragment.getChild((MyProfileOptionsDialogFragment) payload);
                case 11:
                    return ((Iterable) payload).iterator();
                case 12:
                    return ChildArgumentSource.readChildArgument((ChildArgumentSource) payload);
                case 13:
                    CommunityPromoActivity communityPromoActivity = (CommunityPromoActivity) payload;
                    int i2 = CommunityPromoActivity.DEFAULT_VALUE;
                    // Reads the EXTRA.registration_mode value from the launching intent through
                    // ProcessUtils3.
                    return ProcessUtils3.getExtraOrDefault("EXTRA.registration_mode", communityPromoActivity.getIntent());
                case 14:
                    return "apply update: " + (AppUpdateInfo) payload;
                case 15:
                    ((ResultData) payload).reportFullyDrawn();
                    return null;
                case 16:
                    return ConnectPlan.b((Handshake) payload);
                case 17:
                    // Opens a database under the name :memory: through the payload.
                    return ((CardsBag) payload).openDatabase(":memory:");
                case 19:
                    ((DeferredCallTask) payload).setState(null);
                    return Unit.INSTANCE;
                case 20:
                    CreateChecklistWorker createChecklistWorker = (CreateChecklistWorker) payload;
                    // Builds a NotificationPicker for the worker's application context, keyed by
                    // the hash code of the lazily loaded default items string. getValue loads that
                    // string on first use, and requireNonNull throws if the context is null.
                    return new NotificationPicker(Objects.requireNonNull(createChecklistWorker.getApplicationContext()), ((String) createChecklistWorker.defaultItemsLazy.getValue()).hashCode());
                case 22:
                    return "Visit already tracked for feed: " + ((DailyReadsFeed) payload);
                case 24:
                    return "deserializing date time: " + ((DateTimeValue) payload);
                case 26:
                    ResolvedAsUrl resolvedAsUrl = (ResolvedAsUrl) payload;
                    int i3 = DeepLinkResolverActivity.ZERO_VALUE;
                    return "handleResolvedDeeplinkUrl: " + resolvedAsUrl;
                case 27:
                    ResolvedIntent resolvedIntent = (ResolvedIntent) payload;
                    int i4 = DeepLinkResolverActivity.ZERO_VALUE;
                    return "handleResolvedDeeplinkIntent: " + resolvedIntent;
                case 28:
                    DispatchFunction3 dispatchFunction3 = (DispatchFunction3) payload;
                    Logger2.warn("AppsFlyerManager", null, new ConfigValueSupplier(22));
                    // Clears DeeplinkResult.current only while it still refers to this same
                    // function object, so a newer value stored there is left in place.
                    if (DeeplinkResult.current == dispatchFunction3) {
                        DeeplinkResult.current = null;
                    }
                    return Unit.INSTANCE;
                default:
                    return DueDateCalculatorDialog.readChildArgument((DueDateCalculatorDialog) payload);
            }
        } catch (Throwable error) {
            // Passes the throwable on as it is, without wrapping it.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(error).
        throw (T) thrown;
    }
}
