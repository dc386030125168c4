package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The dot on the toolbar's inbox item: it shows while there are unread inbox messages, with their
 * count unless the count is hidden. Its colour is the one set as background colour, and the offset
 * moves it up and to the side of the item's icon.
 */
class InboxBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 9f * resources.displayMetrics.scaledDensity
    }
    private var countVisible = true
    private var offsetPx = 0
    private var count = 0

    init {
        visibility = GONE
    }

    fun setCountVisible(visible: Boolean) {
        countVisible = visible
        invalidate()
    }

    /** The dot's colour. */
    override fun setBackgroundColor(color: Int) {
        dotPaint.color = color
        invalidate()
    }

    fun setOffset(offset: Int) {
        offsetPx = offset
        translationX = offset.toFloat()
        translationY = -offset.toFloat()
    }

    /** Unread messages: none hides the badge. */
    fun setCount(unread: Int) {
        count = unread
        visibility = if (unread > 0) VISIBLE else GONE
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val size = ((if (countVisible) 16 else 8) * density).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, dotPaint)
        if (countVisible && count > 0) {
            val label = if (count > 9) "9+" else count.toString()
            val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(label, width / 2f, y, textPaint)
        }
    }
}
