package unnamed

import android.util.Property
import android.view.View

/** What a horizontal slide reads of a view: the property it animates and the view's current value of it. */
interface ScreenLifecycleOwner {

    fun getTranslationXProperty(): Property<View, Float>

    fun getTranslationX(view: View): Float
}
