/*
 * Wraps a SuspendingHandler as a WeakRefFuture that the caller always gets back. The
 * FutureCompleter and the future each hold a reference to the other. A completion handler
 * registered on the deferred receives both the completer and the deferred.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.loyalty.LoyaltySyncWorker
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.serialization.MissingFieldException
import java.io.File
import java.net.UnknownHostException
import java.util.LinkedHashMap
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.Pair

/**
 * Wraps a deferred result as a listenable future that completes, fails or is cancelled with it.
 * This helper was merged into AppHelpers2.
 */
object DeferredFutures {

    fun toListenableFuture(deferred: SuspendingHandler): WeakRefFuture {
        val resultFuture: FutureCompleter = FutureCompleter()
        resultFuture.cancellationFuture = SettableResult()
        val future: WeakRefFuture = WeakRefFuture(resultFuture)
        // The completer keeps the future it was wrapped in.
        resultFuture.future = future
        resultFuture.tag = FormatUtils::class.java
        try {
            deferred.invokeOnCompletion(MultiCaseLambda(0, resultFuture, deferred))
            // The tag becomes this string only after registering returns without throwing;
            // otherwise it stays the FormatUtils class.
            resultFuture.tag = "Deferred.asListenableFuture"
        } catch (t: Exception) {
            // A failed registration reaches the caller through the future's delegate, not as a
            // thrown exception.
            future.delegate.setException(t)
        }
        return future
    }
}
