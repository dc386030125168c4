/*
 * Holds one deep link's context, extras and input, and gathers the intents to launch for it.
 * attachRouterData tags an intent with a DeepLinkOutput built from the input and the chosen
 * target, then queues it in pendingIntents. The deep link's Uri is built lazily on first use, for
 * example by getQueryParameter.
 */
package unnamed;

import kotlin.Lazy;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import kotlin.LazyKt;

public final class DeepLinkRouter {
    public final Context context;
    public final Bundle extras;
    public final DeepLinkInputData input;
    public final String deepLink;
    public final Lazy uri;
    public final ArrayList pendingIntents;

    public final void attachRouterData(DeepLinkTarget tabs, Intent intent) {
        Uri uri = DeepLinkUtils.appUri;
        // The extra carries the original input along with the target, so the receiving screen gets
        // both.
        intent.putExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.output", new DeepLinkOutput(this.input, tabs));
        this.pendingIntents.add(intent);
    }

    public DeepLinkRouter(Context context, Bundle bundle, DeepLinkInputData input) {
        this.context = context;
        this.extras = bundle;
        this.input = input;
        deepLink = this.input.deeplink;
        // The Uri is computed only on the first getValue call and then reused.
        uri = LazyKt.lazy(new DebugMessageSupplier2(this, 25));
        pendingIntents = new ArrayList();
    }

    public static String getQueryParameter(DeepLinkRouter router, String name) {
        // Uri.getQueryParameter returns null when the parameter is missing, so callers must handle
        // null.
        return ((Uri) router.uri.getValue()).getQueryParameter(name);
    }
}
