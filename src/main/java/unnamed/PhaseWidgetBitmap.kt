package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.fenvetix.pregnancytracker.R

/**
 * The home-screen widgets' dial for [phase]: the ring of the app's week dial (its colours and stroke),
 * filled clockwise from the top by how far the phase has come: a pregnancy by its week of 40, a baby by
 * its stage's month and week of the first year. Preconception and aged-out phases have no progress to show: null,
 * and the widget shows its default dial drawable.
 */
fun createPhaseWidgetBitmap(context: Context, phase: ParcelableItem2): Bitmap? {
    val progress = when (phase) {
        is PregnancyPhase -> phase.week / 40f
        is BabyPhase -> (phase.weeks * 30 + phase.days * 7) / 365f
        is PreconceptionPhase, is AgedOutPhase -> return null
    }.coerceIn(0f, 1f)
    val density = context.resources.displayMetrics.density
    val size = (64 * density).toInt().coerceAtLeast(1)
    val stroke = 6 * density
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val bounds = RectF(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2)
    val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dial_ring)
        style = Paint.Style.STROKE
        strokeWidth = stroke
    }
    val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dial_my_stage)
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
    }
    canvas.drawArc(bounds, 0f, 360f, false, ringPaint)
    canvas.drawArc(bounds, 270f, 360f * progress, false, progressPaint)
    return bitmap
}
