package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of ListItemBuilderAdapter's welcome carousel (mode 17, [index] 13): once the
 * user touches the carousel, its auto scroll is locked (the adapter's delegate gets true). The
 * touch is not consumed, so the pager still scrolls.
 */
class AdapterTouchListener(private val adapter: ListItemBuilderAdapter, private val index: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (index == 13 && event.actionMasked == MotionEvent.ACTION_DOWN) {
            (adapter.delegate as ((Boolean) -> Any?)?)?.invoke(true)
        }
        return false
    }
}
