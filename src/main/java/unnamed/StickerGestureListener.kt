package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.fenvetix.pregnancytracker.R

/**
 * The photo editor library's sticker gestures (its MultiTouchListener's gesture listener), which R8
 * had merged into GestureListener as kind 1. The build uses the library's own (photoeditor 3.0.2);
 * no app code builds this copy.
 */
class StickerGestureListener(val target: Any) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent) : Boolean {
        // Clears the frame, then highlights the current sticker and shows its close
        // button. Returns true even without a sticker, consuming the tap.
        val currentSticker = (target as ViewBundle).currentSticker
        if (currentSticker != null) {
            (currentSticker.selectionFrame as SelectionFrame).clear()
            val rootView = (currentSticker.graphic as Graphic).rootView as View
            val mainImageView : View? = rootView.findViewById(R.id.frmBorder)
            val delImageView : View? = rootView.findViewById(R.id.imgPhotoEditorClose)
            if (mainImageView != null) {
                mainImageView.setBackgroundResource(R.drawable.rounded_border_tv)
                mainImageView.tag = true
            }
            delImageView?.visibility = View.VISIBLE
            (currentSticker.editorState as EditorState).selectedView = rootView
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        val currentSticker = (target as ViewBundle).currentSticker
        if (currentSticker != null) {
            val graphic = currentSticker.graphic as Graphic
            graphic.handleLongPress(graphic.rootView as View)
        }
    }
}
