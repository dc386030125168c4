package unnamed

import android.view.View
import androidx.fragment.app.FragmentManager
import com.fenvetix.pregbaby.ui.nav.home.model.RegistryBuilderData

/**
 * The registry module's buttons ([ModuleViewHolder]'s registry form), told apart by [kind]:
 * 0 the more menu, which opens the module's options sheet in the hosting fragment (the sheet reports
 * the chosen option to that fragment); 1 and 2 the primary and secondary call to action, whose
 * button carries its [RegistryBuilderData.Cta] in its tag.
 */
class RegistryClickListener(val holder: ModuleViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val host = FragmentManager.findFragment<androidx.fragment.app.Fragment>(view)
                val manager = host.childFragmentManager
                if (!manager.isStateSaved && manager.findFragmentByTag("RegistryBuilderModuleBottomSheet") == null) {
                    RegistryBuilderModuleBottomSheet().show(manager, "RegistryBuilderModuleBottomSheet")
                }
            }
            // A button without a call to action (the hidden secondary one) has a null tag.
            else -> (view.tag as RegistryBuilderData.Cta?)?.let(holder::onCtaClicked)
        }
    }
}
