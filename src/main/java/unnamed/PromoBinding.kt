package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of a home feed promotion row, as ModuleViewHolder finds them in its item view: the
 * advertisement and affiliate labels, the call-to-action button, the image and the promo text.
 */
class PromoBinding(
    private val rootView: ConstraintLayout,
    @JvmField val advertisement: TextView,
    @JvmField val affiliate: TextView,
    @JvmField val promoButton: MaterialButton,
    @JvmField val promoImage: ShapeableImageView,
    @JvmField val promoText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
