package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * The views of the share screen (ShareActivity), which binds them by hand: the done button, the
 * email, Facebook, Instagram and "more" share targets (button and row each), the scroll view, the
 * thumbnail with its caption, the sharing tips block (layoutTips) and the toolbar.
 */
class ShareActivityBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val doneButton: MaterialButton,
    @JvmField val emailButton: MaterialButton,
    @JvmField val emailContainer: LinearLayout,
    @JvmField val facebookButton: MaterialButton,
    @JvmField val facebookContainer: LinearLayout,
    @JvmField val instagramButton: MaterialButton,
    @JvmField val instagramContainer: LinearLayout,
    @JvmField val layoutTips: LinearLayout,
    @JvmField val moreButton: MaterialButton,
    @JvmField val moreContainer: LinearLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val thumbnail: ImageView,
    @JvmField val thumbnailCaption: TextView,
    @JvmField val toolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
