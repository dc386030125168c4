package unnamed

import android.widget.CompoundButton

/**
 * A switch of the home feed customization: turning it off hides its module from the home feed, as
 * removing the module from its menu does. [module] is 1 for the community module and 0 for the
 * registry builder's.
 */
class FeedToggleListener(
    private val fragment: HomeFeedCustomizationFragment,
    private val module: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val prefs = fragment.prefs as AppPreferences2
        val preference = if (module == 1) prefs.homeFeedShowCommunityModule else prefs.homeFeedShowRegistryBuilderModule
        StoredValue.updatePreference(preference, isChecked, null, 6)
    }
}
