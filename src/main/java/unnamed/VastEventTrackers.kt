/*
 * Collects the VAST tracking URLs of the ad held in an ActionContext and passes them to
 * launchTrackingEvents, which starts one background coroutine on the app scope and IO dispatcher
 * to send them. Clicks and playback events each have an entry point. Both read the creatives of
 * the same ad and keep only those whose elements() is non-empty. The events path picks its URL
 * source by event type. The map passed in goes unchanged to the launched work along with the URL
 * list.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU
import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.media3.common.util.GlUtil.GlException
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.google.firebase.components.DependencyCycleException
import kotlinx.coroutines.DispatchException
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import kotlin.Pair
import kotlin.Result
import kotlin.collections.CollectionsKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.text.StringsKt
import kotlin.time.Duration
import kotlin.time.DurationKt
import kotlin.time.DurationUnit
import java.lang.reflect.Array as ReflectArray

/**
 * The VAST ad tracking URLs of a playing ad: the click trackers and the trackers of each playback
 * event of its creatives, fired in the background. These helpers were merged into AppHelpers.
 */
internal object VastEventTrackers {

    fun collectClickTrackers(actionContext: ActionContext, map: MutableMap<Any?, Any?>) {
        val vast = actionContext.vast
        // A missing ad or creative list gives an empty list, and launchTrackingEvents still runs
        // with no URLs.
        val creativeList = vast?.ad?.creatives
        val vastCreatives = if (creativeList != null) {
            creativeList.items
        } else {
            emptyList<AdCreative>()
        }
        // Creatives with null or empty elements() are dropped first, then any without linear,
        // videoClicks or clickTracking; each remaining creative gives one entry, not flattened, so
        // three creatives where one has no elements and one has no linear yield a one-entry list.
        val clickTrackingUrls = vastCreatives
            .filter { !it.elements().isNullOrEmpty() }
            .mapNotNull { creative ->
                creative.linear?.videoClicks?.clickTracking
            }
        // The literal "Click" is the event name here, where collectEventTrackers passes the
        // event's string form.
        VastEventTrackers.launchTrackingEvents(map, clickTrackingUrls, "Click")
    }

    fun collectEventTrackers(actionContext: ActionContext, eventType: TrackingEvent, map: MutableMap<Any?, Any?>) {
        val vast = actionContext.vast
        // Each branch must produce the full URL list before anything is launched; only the else
        // branch leaves early.
        val trackingEvents: List<Any?> = when (eventType) {
            TrackingEvent.loaded, TrackingEvent.start, TrackingEvent.firstQuartile, TrackingEvent.midpoint,
                TrackingEvent.thirdQuartile, TrackingEvent.complete, TrackingEvent.progress, TrackingEvent.close,
                TrackingEvent.closeLinear, TrackingEvent.mute, TrackingEvent.unmute, TrackingEvent.pause,
                TrackingEvent.resume -> {
                val creativeList = vast?.ad?.creatives
                val veldCreatives = if (creativeList != null) {
                    creativeList.items
                } else {
                    emptyList<AdCreative>()
                }
                // URLs are flattened across creatives in creative order; two creatives that each
                // carry one start tracker give two URLs for TrackingEvent.start.
                veldCreatives
                    .filter { !it.elements().isNullOrEmpty() }
                    .flatMap { creative ->
                        val linear = creative.linear
                        // A creative without a linear part adds no URLs, so its branch contributes
                        // an empty list rather than failing.
                        val events = if (linear != null) linear.trackingEvents.events else null
                        events?.filter { it.event == eventType }?.map { it.url } ?: emptyList<Any?>()
                    }
            }
            // creativeView trackers come from non-linear ads, not from linear tracking events.
            TrackingEvent.creativeView -> {
                val creativeList = vast?.ad?.creatives
                val companionCreatives = if (creativeList != null) {
                    // Unlike the linear branch, these creatives are not filtered by elements();
                    // every creative's non-linear list is joined, and a missing one counts as
                    // empty.
                    creativeList.items.flatMap { it.nonLinearAds?.nonLinears ?: emptyList<NonLinearCreatives>() }
                } else {
                    emptyList<NonLinearCreatives>()
                }
                companionCreatives.flatMap { creative ->
                    creative.trackingEvents.events
                        .filter { it.event == eventType }
                        .map { it.url }
                }
            }
            // This event sends an empty list but still reaches launchTrackingEvents.
            TrackingEvent.verificationNotExecuted ->
                emptyList<Any?>()
            else -> {
                // Any other event type returns without launching anything.
                Unreachable.unreachable()
                return
            }
        }
        // The event's string form becomes the name passed to the launched work.
        VastEventTrackers.launchTrackingEvents(map, trackingEvents, eventType.toString())
    }

    /**
     * Returns the launch result, which both collect methods discard.
     */
    fun launchTrackingEvents(map: Map<*, *>, list: List<*>, eventName: String): LaunchResult {
        // The current holder takes precedence; the shared client is used only when it is null.
        val callFactory = Subscription2Holder.current ?: HttpClient.shared
        // The work sent to the launcher is a NotificationUpdateCoroutine built from the URL list,
        // the map, the chosen call factory and the event name; it runs off the caller's thread, so
        // this call does not wait for any URL to be sent.
        return CoroutineLauncher.launch(
            CoroutineScopes.app,
            IoContext.dispatcher,
            null,
            NotificationUpdateCoroutine(list, map, callFactory, eventName, null, 20),
            2
        )
    }
}
