package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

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
            val adapter = ListItemBuilderAdapter(
                (entriesContainer as ConstraintLayout).context,
                this@RegistryBuilderModuleBottomSheet::onOptionClick,
                11
            )
            adapter.submitSource(listOf(PrimaryMenuOption, SecondaryMenuOption), null)

            (optionsPage as RecyclerView).adapter = adapter
        }
    }

    private fun onOptionClick(option: RegistryBuilderModuleMenuOption) {
        // Notify before dismissing; dismiss runs even when no listener is set.
        callback?.onModuleMenuOptionClick(option)
        dismiss()
    }
}
