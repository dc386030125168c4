package unnamed;

import androidx.fragment.app.FragmentContainerView;

import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;

/**
 * Pairs the settings screen's fragment container view with its activity and holds both as given.
 */
public final class SettingsContainer {

    public final FragmentContainerView container;
    public final SettingsActivity activity;

    public SettingsContainer(FragmentContainerView fragmentContainerView, SettingsActivity activity) {
        this.container = fragmentContainerView;
        this.activity = activity;
    }
}
