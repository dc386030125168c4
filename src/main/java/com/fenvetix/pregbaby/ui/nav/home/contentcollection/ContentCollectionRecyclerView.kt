package com.fenvetix.pregbaby.ui.nav.home.contentcollection

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CoroutineErrorHandler
import unnamed.GestureListener

/**
 * The home feed's content collection topics row: a horizontal list that scrolls on its own, slowly,
 * towards one end and back (ContentCollectionScrollListener turns it round at either end and
 * restarts it whenever scrolling settles). A tap while it moves still opens the topic under it.
 */
class ContentCollectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    enum class ScrollDirection { StartToEnd, EndToStart }

    @JvmField
    var scrollDirection: ScrollDirection = ScrollDirection.StartToEnd

    private val gestureDetector = GestureDetector(context, GestureListener(this, 0))

    private var scope: CoroutineScope? = null

    private var autoScrollJob: Job? = null

    init {
        addOnScrollListener(ContentCollectionScrollListener(this))
    }

    /** Cancels a pending step and schedules the next one in the current direction. */
    fun restartAutoScroll() {
        autoScrollJob?.cancel()
        val scope = scope ?: return
        autoScrollJob = scope.launch {
            delay(AUTO_SCROLL_DELAY_MS)
            val dx = if (scrollDirection == ScrollDirection.StartToEnd) AUTO_SCROLL_STEP_PX else -AUTO_SCROLL_STEP_PX
            smoothScrollBy(dx, 0, LinearInterpolator(), AUTO_SCROLL_STEP_DURATION_MS)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Touches the list takes from its children (for example while it scrolls) still reach the
        // tapped child as a click.
        gestureDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = CoroutineScope(
            SupervisorJob() + Dispatchers.Main + CoroutineErrorHandler(CoroutineExceptionHandler)
        )
        restartAutoScroll()
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        scope = null
        autoScrollJob = null
        super.onDetachedFromWindow()
    }

    private companion object {
        const val AUTO_SCROLL_DELAY_MS = 1000L
        const val AUTO_SCROLL_STEP_PX = 200
        const val AUTO_SCROLL_STEP_DURATION_MS = 4000
    }
}
