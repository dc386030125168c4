/*
 * Checks whether an exposure view's last down event fell inside a view, and attaches exposure
 * tracking to a content view once. attachViewBinding wraps the view, its flag holder, visibility
 * tracker and slide config in a BindingHolder kept as a view tag. It then registers an attach
 * listener in the host's callbacks and wires the tracker as the view's attach-state listener.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.jwplayer.api.json.helpers.CaptionJsonHelper
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import java.util.UUID
import java.util.regex.Pattern

/**
 * Tracks how much of a content view is on screen (the exposure tracking of sponsored content) and
 * whether a touch went down inside it. These helpers were merged into AppUtils4.
 */
object ViewExposureTracking {

    @JvmStatic
    fun isDownEventInside(exposure: ExposureView, view: View): Boolean {
        val motionEvent = exposure.downEvent
        // The event's offset from the view's x and y must lie strictly inside its width and
        // height. For example, a view at x 100 with width 50 takes event x 120 but not 100 or 150.
        // No down event or a zero-sized view gives false.
        return (motionEvent != null && view.width > 0 && view.height > 0 && motionEvent.x - view.x < view.getWidth()
                && motionEvent.y - view.y < view.getHeight()
                && motionEvent.x - view.x > 0.0f && motionEvent.y - view.y > 0.0f)
    }

    @JvmStatic
    fun attachViewBinding(
        host: BindingHost,
        view: View,
        group: ViewGroup,
        renderer: ContentRenderer,
        function2: Function2<*, *, *>?
    ) {
        // A BindingHolder already under this tag key means the view is set up, so a repeated call
        // changes nothing.
        if (view.getTag(R.layout.fragment_settings_measurements) !is BindingHolder) {
            val flagHolder = FlagHolder()
            val visibilityTracker = ViewVisibilityTracker(
                host,
                renderer
            )
            val holder = BindingHolder(view,
                flagHolder,
                visibilityTracker,
                SlideConfig(MenuViewFetcher(group, 9)).apply {
                    this.startRatio = 0.5f
                    this.endRatio = 0.8f
                },
                function2
            )
            view.setTag(R.layout.fragment_settings_measurements, holder)
            host.callbacks.add(
                ViewAttachListener(flagHolder, 0)
            )
            // The tracker is removed before it is added so it is never registered twice. A view
            // already attached gets onViewAttachedToWindow at once, since no attach event will
            // come for it.
            if (!holder.bound) {
                holder.bound = true
                if (visibilityTracker.target == null) {
                    visibilityTracker.target = holder
                    view.removeOnAttachStateChangeListener(visibilityTracker)
                    view.addOnAttachStateChangeListener(visibilityTracker)
                    if (view.isAttachedToWindow) {
                        visibilityTracker.onViewAttachedToWindow(view)
                    }
                }
            }
        }
    }

}
