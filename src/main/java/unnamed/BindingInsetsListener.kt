package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets of a screen whose root is its list ([RecyclerBinding]): kind 7, the baby names
 * list tab, pads the list's bottom by the navigation bar's inset (MultiDispatcher's kind 7) and
 * adjusts no toolbar. Left, top and right padding are kept, so repeated dispatches overwrite the
 * value instead of adding to it.
 */
class BindingInsetsListener(private val binding: RecyclerBinding, private val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the navigation bar inset (type 2) is read here.
        val insetValues = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val content = binding.recyclerView
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, insetValues.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
