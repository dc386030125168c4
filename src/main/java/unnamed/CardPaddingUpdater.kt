/*
 * Keeps a CardView's background drawable and its shadow padding in step with the card's maximum
 * elevation, compat-padding flag and corner-overlap flag. updateCardPadding copies the three
 * values into the CardDrawable, and refreshes its bounds and redraws only when one of them
 * differs. It then sets the delegate's shadow padding: all zero when compat padding is off,
 * otherwise horizontal and vertical insets rounded up from the shadow edges of the stored
 * elevation and radius.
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
 * Recomputes a card view's content padding when its elevation, compat-padding or corner-overlap
 * setting changes. This helper was merged into AppHelpers.
 */
internal object CardPaddingUpdater {

    /**
     * The delegate's background must be a CardDrawable and its view a CardView, or the casts throw
     * ClassCastException. Call this after the card's flags or elevation change, so that both steps
     * see the new values.
     */
    fun updateCardPadding(cardViewDelegate: CardsBag, maxElevation: Float) {
        val drawable = cardViewDelegate.cardBackground as CardDrawable
        val cardView = cardViewDelegate.cardView as CardView
        val useCompatPadding = cardView.getUseCompatPadding()
        val preventCornerOverlap = cardView.getPreventCornerOverlap()
        // Compares all three settings, so changing any one of them is enough to refresh the
        // drawable. When nothing changed, the bounds are not recomputed and no redraw is
        // requested.
        if (maxElevation != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = maxElevation
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding, the card reserves no room for its shadow, so every side gets
        // zero and the padding step is skipped.
        if (!cardView.getUseCompatPadding()) {
            cardViewDelegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val drawable2 = cardViewDelegate.cardBackground as CardDrawable
        // Reads elevation and radius back from the background, after the step above has stored
        // maxElevation in it.
        val elevation = drawable2.padding
        val radius = drawable2.radius
        // Math.ceil rounds the fractional shadow edge up to whole pixels, so the shadow is never
        // clipped. For example, an edge of 4.2 gives 5. The same value goes on the left and right,
        // and the scaled edge goes on the top and bottom.
        val hPadding = Math.ceil(ShadowDrawableBase.computeShadowEdge(elevation, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
        val vPadding = Math.ceil(ShadowDrawableBase.computeShadowEdgeScaled(elevation, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
        cardViewDelegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding)
    }

}
