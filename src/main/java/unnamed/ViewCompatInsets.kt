package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** Window insets listeners on views, through androidx ViewCompat. */
object ViewCompatInsets {

    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    @JvmStatic
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    @JvmStatic
    fun applyInsets(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    /** Draws the activity edge to edge; called before super.onCreate. */
    @JvmStatic
    fun install(activity: Activity) = EdgeToEdgeHelper.enable(activity)
}
