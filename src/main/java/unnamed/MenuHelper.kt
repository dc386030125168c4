package unnamed

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment

/**
 * Gives a fragment an options menu made by lambdas (ArticleFragment's bookmark menu): a child
 * fragment without a view takes part in the host's options menu while the fragment is shown, and
 * hands the menu's creation and item taps to the lambdas. After a configuration change the
 * restored child fragment gets the new fragment's lambdas.
 */
object MenuHelper {
    private const val TAG = "MenuHelper.menu"

    @JvmStatic
    fun setupMenu(
        fragment: Fragment,
        onMenuItemSelected: (MenuItem) -> Boolean,
        onCreateMenu: (Menu, MenuInflater) -> Unit,
    ) {
        val fragmentManager = fragment.childFragmentManager
        val menuFragment = fragmentManager.findFragmentByTag(TAG) as? MenuFragment
            ?: MenuFragment().also { fragmentManager.beginTransaction().add(it, TAG).commit() }
        menuFragment.onMenuItemSelected = onMenuItemSelected
        menuFragment.onCreateMenu = onCreateMenu
    }

    /** The child fragment that holds the menu lambdas. */
    class MenuFragment : Fragment() {
        var onMenuItemSelected: ((MenuItem) -> Boolean)? = null
        var onCreateMenu: ((Menu, MenuInflater) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setHasOptionsMenu(true)
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            super.onCreateOptionsMenu(menu, inflater)
            onCreateMenu?.invoke(menu, inflater)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean =
            onMenuItemSelected?.invoke(item) == true || super.onOptionsItemSelected(item)
    }
}
