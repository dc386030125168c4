/*
 * Lazy supplier that picks one of several unrelated results by caseId and casts payload to the
 * type that case needs. The results are a scroll listener for a view holder, a boolean resource
 * flag, an 8dp size in pixels, two log texts and a parsed deep link Uri. A caseId without a case
 * throws IllegalStateException. Any throwable from a case, including a ClassCastException from a
 * wrong payload type, is rethrown unchanged.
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

public final class DebugMessageSupplier2 implements Function0 {
    public final int caseId;
    public final Object payload;

    public DebugMessageSupplier2(Object payload, int caseId) {
        this.caseId = caseId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            List list;
            switch (caseId) {
                case 5:
                    BaseViewHolder baseViewHolder = (BaseViewHolder) payload;
                    return new ScrollVisibilityListener(baseViewHolder, 1);
                case 7:
                    return ((CalendarContentRepository) payload).getApplication().getResources().getBoolean(com.fenvetix.pregnancytracker.R.bool.feature_flag__stage_details__video__your_baby);
                case 18:
                    // Converts 8dp to pixels using the view holder's context.
                    return CommonUtils2.dpToPxFloat(8.0f, CoroutineLauncher.getContext((ItemViewHolder3) payload));
                case 21:
                    // The payload is only concatenated here, so a null payload prints as null.
                    return "downloadFeedSideEffect: download feed for " + payload;
                case 23:
                    return ((ReadType) payload) + ": missing artifact content page";
                case 25:
                    // The router's deep link, as given in its input.
                    return Uri.parse(((DeepLinkRouter) payload).deepLink);
                default:
                    throw new IllegalStateException("DebugMessageSupplier2: no kind " + caseId);
            }
        } catch (Throwable error) {
            // rethrow never returns, and the throw keyword only satisfies the compiler.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
