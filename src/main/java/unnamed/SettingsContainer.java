package unnamed;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity;

/**
 * Pairs the settings screen's fragment container view with its activity and holds both as given.
 * As the activity's back stack listener, it has the window insets dispatched again to the container
 * whenever a settings screen is pushed or popped, so the screen now shown gets the system bar padding.
 */
public final class SettingsContainer implements FragmentManager.OnBackStackChangedListener {

    public final FragmentContainerView container;
    public final SettingsActivity activity;

    public SettingsContainer(FragmentContainerView fragmentContainerView, SettingsActivity activity) {
        this.container = fragmentContainerView;
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        ViewCompat.requestApplyInsets(container);
    }
}
