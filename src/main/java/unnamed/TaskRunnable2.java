/*
 * Runs one of five deferred jobs, chosen by kind. Five generic slots hold each job's inputs, and
 * run casts them back to their real types, so a caller must fill the slots in the order the
 * matching branch reads them. The jobs chain a listener onto an async task, attach or create a
 * video player, run a traced action that reports success or failure, forward a web-view bridge
 * message, and hand a network response body to helpers before posting a callback.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Handler;
import android.os.Trace;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvetix.pregnancytracker.R;
import com.google.common.util.concurrent.MoreExecutors;
import com.jwplayer.pub.view.JWPlayerView;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable2 implements Runnable
{
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public final int kind;

    /**
     * Builds the kind 0 job. The session goes in fifth and otherFlag in fourth, which matches how
     * case 0 reads them back.
     */
    public TaskRunnable2(SharedHelper helper, ListenableTask task, AtomicBoolean flag, PendingSession session, AtomicBoolean otherFlag)
    {
        kind = 0;
        first = helper;
        second = task;
        third = flag;
        fifth = session;
        fourth = otherFlag;
    }

    /**
     * Generic form used for every other kind. Each object must match the cast in that kind's
     * branch, or run throws ClassCastException.
     */
    public TaskRunnable2(Object first, Object second, Object third, Object fourth, Object fifth, int kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                SharedHelper requestInput = (SharedHelper) first;
                ListenableTask taskAction = (ListenableTask) second;
                // directExecutor runs the listener inline, with no hop to another executor, and
                // hands it the helper, both flags and the session.
                taskAction.run().addListener(new ListenerAdapter(2, requestInput, (AtomicBoolean) third, (PendingSession) fifth, (AtomicBoolean) fourth), MoreExecutors.directExecutor());
                return;
            case 1:
                JWPlayerView jwView = (JWPlayerView) first;
                JsonReader3 setup = jwView.c;
                PlayerSetup playerSetup = (PlayerSetup) second;
                // A non-null c on the view goes straight to the setup handler. Otherwise a new
                // player is built with a web view on the application context, the view's ad UI
                // container and an event adapter tied to this setup.
                if (setup != null) playerSetup.handle(setup);
                else
                {
                    Context context = (Context) third;
                    PlayerEventAdapter playerEventAdapter = new PlayerEventAdapter(jwView, playerSetup, 1);
                    ContentWebView webView = new ContentWebView(context.getApplicationContext());
                    ViewGroup adUiContainer = jwView.findViewById(R.id.jw_ads_ui_container);
                    PlayerFactory.createPlayer(context, (LifecycleOwner) fourth, jwView, adUiContainer, webView, jwView.a, playerEventAdapter, (ProfileEditTracker) fifth);
                }
                return;
            case 2:
                MixedTypeAdapter cta = (MixedTypeAdapter) first;
                StateSink aBasicState = (CompletableStateSink) fourth;
                cta.getClass();
                // The flag is read once so that endSection in finally runs only when beginSection
                // did.
                boolean isTracing = BabyProfileUtils.isTracingEnabled();
                try
                {
                    String threadName = (String) second;
                    if (isTracing) Trace.beginSection(BabyProfileUtils.sectionName(threadName));
                    try
                    {
                        ((Function0) third).invoke();
                        aBasicState.emit(DispatcherPools.IO_POOL);
                        ((ResultCallback) fifth).onSuccess(DispatcherPools.IO_POOL);
                    }
                    catch (Throwable error)
                    {
                        aBasicState.emit(new DispatcherPools$DispatcherPool$Failure(error));
                        ((ResultCallback) fifth).onFailure(error);
                    }
                    Unit result = Unit.INSTANCE;
                }
                finally
                {
                    if (isTracing) Trace.endSection();
                }
                return;
            case 3:
                // Passes all five slots straight to WebViewBridge.handleMessage.
                WebViewBridge.handleMessage((JsBridgeTarget) first, (String) second, (kotlinx.serialization.json.c) third, (WebViewBridge) fourth, (WebView) fifth);
                return;
            default:
                com.onetrust.otpublishers.headless.Internal.Helper.n adPrep = (com.onetrust.otpublishers.headless.Internal.Helper.n) first;
                ApiResponse response = (ApiResponse) second;
                // The response body must be a String, or this cast throws.
                final String responseMessage = (String) response.body;
                OTLogger.c(4, "NetworkRequestHandler", "Parsing IAB data in BG thread.");
                Context context = ((com.onetrust.otpublishers.headless.Internal.Network.g) adPrep.d_3).a_4;
                new com.onetrust.otpublishers.headless.Internal.Helper.f(context, 0).p(context, responseMessage);
                OTCallback callback = (OTCallback) third;
                // With no callback the body is still handed to helper f, but the follow-up helpers
                // and the posted callback are skipped.
                if (callback != null)
                {
                    OTLogger.c(3, "NetworkRequestHandler", "Parsing IAB data complete, sending app callback.");
                    new com.onetrust.otpublishers.headless.Internal.Helper.f(context, 3).l();
                    new com.onetrust.otpublishers.headless.Internal.profile.b(context).b();

                    ((Handler) fourth).post(new com.onetrust.otpublishers.headless.Internal.Network.c(callback, (OTResponse) fifth, 1));
                }
        }
    }
}
