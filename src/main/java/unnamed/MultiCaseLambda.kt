/*
 * A single Function1 whose behaviour is picked by kind, with target and payload meaning different
 * things in each case. Kind 0 completes a FutureCompleter from a throwable or a deferred value.
 * Kind 1 copies animated zoom and pan values into a ZoomPanUpdateBuilder. Kind 2 sends to a
 * TargetView when a file name matches, and any other kind logs a tracker error. A target or
 * payload of the wrong type for its kind throws a ClassCastException.
 */
package unnamed

import android.animation.ValueAnimator
import java.io.File
import java.util.concurrent.CancellationException

class MultiCaseLambda(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
        val th = p1 as Throwable?
        val consumer = target as FutureCompleter
        // A null throwable means success, and the value comes from the payload's completedValue.
        if (th != null) {
            if (th is CancellationException) {
                // The delegate is cancelled with interruption, and the completer's references are
                // cleared only if that cancel succeeds.
                consumer.attemptedSetting = true
                val weakReferenceFuture = consumer.future
                if (weakReferenceFuture != null && weakReferenceFuture.delegate.cancel(true)) {
                    consumer.tag = null
                    consumer.future = null
                    consumer.cancellationFuture = null
                }
            } else {
                consumer.setException(th)
            }
        } else {
            val t = (payload as DeferredResult).completedValue()
            consumer.set(t)
        }
    }
            1 -> {
        val targetVar = p1 as ZoomPanUpdateBuilder
        val valueAnimator = payload as ValueAnimator
        val source = target as ZoomPanUpdate
        // A NaN zoom in the source marks it as having no zoom to animate, so zoom and overZoom are
        // left as they are.
        val hasInitialValues = !source.zoom.isNaN()
        if (hasInitialValues) {
            targetVar.zoom = (valueAnimator.getAnimatedValue("zoom") as Float)
            targetVar.overZoom = source.overZoom
        }
        val useFocal = source.pan != null
        val scaledPan = source.scaledPan
        // An absolute pan wins over a scaled one, and the other form is nulled; with neither set,
        // the pan fields are untouched.
        when {
            useFocal -> {
                val panX = valueAnimator.getAnimatedValue("panX") as Float
                val panY = valueAnimator.getAnimatedValue("panY") as Float
                targetVar.scaledPan = null
                targetVar.pan = AbsolutePoint(panX, panY)
                targetVar.isPanRelative = false
                targetVar.overPan = source.overPan
            }
            scaledPan != null -> {
                val panX = valueAnimator.getAnimatedValue("panX") as Float
                val panY = valueAnimator.getAnimatedValue("panY") as Float
                targetVar.scaledPan = (ScaledPoint(panX, panY))
                targetVar.pan = null
                targetVar.isPanRelative = false
                targetVar.overPan = source.overPan
            }
        }
        // Pivot and notify are copied in every case.
        targetVar.pivotX = source.pivotX
        targetVar.pivotY = source.pivotY
        targetVar.notify = (source.notify)
    }
            2 -> {
        val fileName = p1 as String
        // Only the bare file name is compared, not its path.
        if (fileName == (target as File).name) {
            Helpers2.send(payload as TargetView, Unit)
        }
    }
            else -> {
        // Here both target and payload must be Strings.
        logMessage("Error firing " + (target as String) + " event tracker [" + (payload as String) + "]")
    }
        }
    }
}
