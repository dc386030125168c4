/*
 * Builds the settings screen that toggles which modules appear on the home feed. It inflates the
 * layout, sets each switch from the stored preference, and only then attaches a FeedToggleListener
 * carrying this fragment and an integer: 1 for community, 0 for registry. The registry switch
 * exists only when a resource feature flag is on.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.FragmentSettingsHomeFeedCustomizationBinding

class HomeFeedCustomizationFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        val binding = FragmentSettingsHomeFeedCustomizationBinding
            .inflate(inflater, container, false)

        with(binding.communityShowHomeModule) {
            // Throws ClassCastException if prefs is not the app's settings store (AppPreferences2).
            isChecked = (prefs as AppPreferences2).homeFeedShowCommunityModule.get() as Boolean
            // The listener is attached after isChecked is set, so restoring the stored value does
            // not fire it.
            setOnCheckedChangeListener(FeedToggleListener(this@HomeFeedCustomizationFragment, 1))
        }
        with(binding.registryBuilderShowHomeModule) {
            // When the flag is off, the switch stays hidden with no listener and no stored state
            // applied.
            visibility = if (binding.root.resources.getBoolean(R.bool.feature_flag__tools__registry_builder)) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                isChecked = (prefs as AppPreferences2).homeFeedShowRegistryBuilderModule.get() as Boolean
                setOnCheckedChangeListener(FeedToggleListener(this@HomeFeedCustomizationFragment, 0))
            }
        }

        return binding.root
    }
}
