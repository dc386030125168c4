package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.fenvetix.pregnancytracker.R

/** The registry builder module's menu on the home feed: go to the registry builder, or remove the module from home. */
class RegistryBuilderModuleBottomSheet : BottomSheetMenuFragment() {

    var callback: RegistryBuilderModuleMenuListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked; if it does not implement the listener, a click just
        // dismisses.
        callback = parentFragment as? RegistryBuilderModuleMenuListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FenveTix_Theme_BottomSheetDialog_Community)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the sheet keeps no reference to a parent it is no longer attached to.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binding, nothing is set up and the sheet shows no options.
        binding?.apply {
            // The options list (mode 11): a tap hands the option to onOptionClick.
            val onClick: (MenuOption) -> Unit = { onOptionClick(it) }
            val adapter = ListItemBuilderAdapter(recycler.context, onClick as Function<*>, 11)
            // Go to the registry builder first, then remove the module from home.
            adapter.submitSource(listOf(GoToRegistryBuilderAction, RemoveFromHomeAction), null)
            recycler.adapter = adapter
        }
    }

    private fun onOptionClick(option: MenuOption) {
        // Notify before dismissing; dismiss runs even when no listener is set.
        callback?.onModuleMenuOptionClick(option)
        dismiss()
    }
}
