/*
 * Builds address-capture tracking widgets for two consent flows, emits a named event to a sink,
 * and recognises omid-native URLs. buildTrackingEvent picks fixed source, location, placement and
 * campaign values by consent type and hands them to TrackingEvents.buildScreenEvent.
 */
package unnamed
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import org.jsoup.helper.ValidationException
import androidx.room.util.performBlocking
import dagger.internal.Preconditions
import androidx.room.util.performSuspending

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppUtils2 {
    /** (From AppUtils2; nothing calls it.) */
    fun buildTrackingEvent(context: Consent2Context, consent: Consent2, defaultScreen: String): ConfiguredWidget? {
        // For a registration, the source is derived from the stage label. screenOverride is a
        // non-null literal, so screen is always "initial_reg_address_capture_screen", and
        // defaultScreen reaches buildScreenEvent only as its second argument.
        if (consent is Registration) {
            val stageLabel = consent.data.stageInfo().label()
            val source = MiscHelpers.endOfToday(stageLabel)
            val location = "registration"
            val placement = "reg_form"
            val screenOverride = "initial_reg_address_capture_screen"
            val screen = screenOverride ?: defaultScreen
            val campaign = "bc_android_initial_reg_v2"
            return TrackingEvents.buildScreenEvent(context, defaultScreen, source, location, placement, screen, campaign, "address_capture_screen")
        }
        // Any consent that is neither Registration nor DeepLink2 throws here.
        if (consent !is DeepLink2) {
            throw NoWhenBranchMatchedException()
            return null
        }
        val source = "address_capture_intercept"
        val location = "homescreen"
        val placement = "intercept"
        // With no override, screen falls back to defaultScreen on this path.
        val screenOverride = null
        val screen = screenOverride ?: defaultScreen
        val campaign = "bc_android_address_capture_intercept_v1"
        return TrackingEvents.buildScreenEvent(context, defaultScreen, source, location, placement, screen, campaign, "address_capture_screen")
    }

    /** (From AppUtils2; nothing calls it.) */
    suspend fun emitEvent(sink: EventSink, eventName: String) {
        // Only the event name varies; the action passed is the same on every call.
        sink.emit(eventName, EventAction(8))
    }

    fun isOmidNativeUrl(url: String?): Boolean {
        if (url == null || !url.startsWith("omid-native")) return false
        return try {
            Uri.parse(url)
                ?.takeIf { "omid-native" == it.scheme }
                ?.let { omidUri ->
                    MiscHelpers.handleOmidUrl(omidUri)
                    true
                }
                ?: false
        } catch (e: Exception) {
            false
        }
    }

}
