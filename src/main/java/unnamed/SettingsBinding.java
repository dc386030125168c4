/*
 * Holds the views of the settings screen so that code can reach each one by field, with a
 * NestedScrollView as the root. The constructor takes views that were already found and only
 * assigns them. getRoot() hands back the scroll view that the screen shows.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the settings screen (SettingsFragment): the theme toggle group and its three buttons,
 * and the rows for email subscriptions, notifications, home feed, measurements, do-not-sell,
 * tracking and account deletion. The fragment finds the views itself.
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * rootView is public as well as returned by getRoot(), so callers can read it either way.
     */
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final MaterialButtonToggleGroup appearance;
    @NonNull
    public final MaterialTextView customizeHomeFeed;
    @NonNull
    public final MaterialButton darkTheme;
    @NonNull
    public final MaterialTextView deleteAccount;
    @NonNull
    public final MaterialTextView doNotSellInfo;
    @NonNull
    public final MaterialTextView emailSubscriptions;
    @NonNull
    public final MaterialButton lightTheme;
    @NonNull
    public final MaterialTextView measurements;
    @NonNull
    public final MaterialTextView notifications;
    @NonNull
    public final MaterialButton systemTheme;
    @NonNull
    public final MaterialTextView trackingPreferences;

    public SettingsBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButtonToggleGroup appearance, @NonNull MaterialTextView customizeHomeFeed,
            @NonNull MaterialButton darkTheme, @NonNull MaterialTextView deleteAccount,
            @NonNull MaterialTextView doNotSellInfo, @NonNull MaterialTextView emailSubscriptions,
            @NonNull MaterialButton lightTheme, @NonNull MaterialTextView measurements,
            @NonNull MaterialTextView notifications, @NonNull MaterialButton systemTheme,
            @NonNull MaterialTextView trackingPreferences) {
        this.rootView = rootView;
        this.appearance = appearance;
        this.customizeHomeFeed = customizeHomeFeed;
        this.darkTheme = darkTheme;
        this.deleteAccount = deleteAccount;
        this.doNotSellInfo = doNotSellInfo;
        this.emailSubscriptions = emailSubscriptions;
        this.lightTheme = lightTheme;
        this.measurements = measurements;
        this.notifications = notifications;
        this.systemTheme = systemTheme;
        this.trackingPreferences = trackingPreferences;
    }

    /**
     * Declaring NestedScrollView as the return type, narrower than the interface's View, lets
     * callers use the scroll view without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
