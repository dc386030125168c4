@file:JvmName("ChannelFactory")

package unnamed

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Application
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.os.Handler
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.leanback.transition.FadeAndShortSlide
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.stats.WakeLock
import com.localytics.androidx.Localytics
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import org.json.JSONException
import org.json.JSONObject

/*
 * The channel factory for a capacity and buffer-overflow strategy (rendezvous, buffered,
 * conflated, unlimited), as coroutines' Channel() builds them. This was merged into AppUtils.kt.
 */

/**
 * Creates a channel for the given capacity and buffer overflow strategy.
 */
fun <E> Logger(
    capacity: Int,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): CancellationHandlerHost<E>? = when (capacity) {
    // buffered
    -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        // Buffered with the default SUSPEND strategy takes the shared default capacity, not a
        // fixed size.
        CancellationHandlerHost(ChannelCapacity.defaultCapacity, onUndeliveredElement)
    } else {
        // A buffered request with a dropping strategy becomes a one-slot buffer that applies that
        // strategy.
        BufferedChannel(
            1,
            onBufferOverflow,
            onUndeliveredElement
        ) // support buffer overflow with buffered channel
    }

    // conflated
    -1 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        // Conflated is a one-slot buffer that drops the oldest element, so a receiver always sees
        // the latest value.
        BufferedChannel(
            1,
            BufferOverflow.DROP_OLDEST,
            onUndeliveredElement
        ) // conflated implementation
    } else {
        // Conflated already implies DROP_OLDEST, so any other strategy is rejected; null is
        // returned if the failure call returns.
        Failures.invalidArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        null
    }

    // rendezvous
    0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        CancellationHandlerHost(0, onUndeliveredElement)
    } else {
        // A rendezvous has no slot to drop from, so a dropping strategy needs a one-slot buffer
        // instead.
        BufferedChannel(
            1,
            onBufferOverflow,
            onUndeliveredElement
        ) // support buffer overflow with buffered channel
    }

    // unlimited: ignores onBufferOverflow
    Int.MAX_VALUE -> CancellationHandlerHost(Int.MAX_VALUE, onUndeliveredElement)
    else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
        CancellationHandlerHost(capacity, onUndeliveredElement)
    } else {
        BufferedChannel(
            capacity,
            onBufferOverflow,
            onUndeliveredElement
        )
    }
}

