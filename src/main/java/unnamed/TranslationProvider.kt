package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * How far a view is translated within its parent, as a slide computes its off-screen position
 * (MediaUiHelpers answers with the view's own vertical translation).
 */
interface TranslationProvider {
    fun getTranslation(parent: ViewGroup, view: View): Float
}
