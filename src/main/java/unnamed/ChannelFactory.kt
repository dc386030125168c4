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
import com.fenvetix.pregnancytracker.R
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
import kotlinx.coroutines.channels.Channel
import org.json.JSONException
import org.json.JSONObject

/*
 * The channel factory for a capacity and buffer-overflow strategy (rendezvous, buffered,
 * conflated, unlimited), as coroutines' Channel() builds them. This was merged into AppUtils.kt.
 */

/**
 * Creates a channel for the given capacity and buffer overflow strategy: the coroutines library's
 * own Channel() builder (rendezvous, buffered, conflated, unlimited), which this copy repeated.
 */
fun <E> Logger(
    capacity: Int,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> = Channel(capacity, onBufferOverflow, onUndeliveredElement)
