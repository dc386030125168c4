package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The dot on a child header's notification menu item (ChildHeaderFragment attaches it to the
 * toolbar item; the community tab sets the unread count). A countable badge draws the count in the
 * dot; the colour is the one set as background colour and the size is the dot's diameter in px.
 */
class NotificationBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 9f * resources.displayMetrics.scaledDensity
    }
    private var countable = true
    private var sizePx = 0
    private var count = 0

    fun setCountable(countable: Boolean) {
        this.countable = countable
        invalidate()
    }

    /** The dot's colour. */
    override fun setBackgroundColor(color: Int) {
        dotPaint.color = color
        invalidate()
    }

    fun setSize(size: Int) {
        sizePx = size
        requestLayout()
    }

    fun setCount(count: Int) {
        this.count = count
        invalidate()
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = if (sizePx > 0) sizePx else ((if (countable) 16 else 8) * resources.displayMetrics.density).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, dotPaint)
        if (countable && count > 0) {
            val label = if (count > 9) "9+" else count.toString()
            val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(label, width / 2f, y, textPaint)
        }
    }
}
