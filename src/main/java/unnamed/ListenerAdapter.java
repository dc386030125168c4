/*
 * Maps a checked theme button to a ThemeMode, stores it in the prefs' nightModeState, passes it to
 * AppUtils.ProfileAttributesManager, and applies the matching AppCompat default night mode. Only
 * kind 0 is handled. Any other kind throws IllegalStateException on its first event.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregnancytracker.R;

// Handles checked-button changes of the settings screen's theme toggle
public final class ListenerAdapter implements com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * With kind 0 (the only kind) this is a SettingsFragment.
     */
    public final Object target;
    public final int kind;
    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onButtonChecked(com.google.android.material.button.MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SettingsFragment f = (SettingsFragment)this.target;
                Context c = f.getContext();
                // Only a checked event acts, so an unchecked callback leaves the mode unchanged. A
                // fragment with no context also does nothing.
                if (c != null && isChecked) {
                    ThemeMode m;
                    if (checkedId == R.id.systemTheme) {
                        m = ThemeMode.System;
                    } else if (checkedId == R.id.lightTheme) {
                        m = ThemeMode.Light;
                    } else if (checkedId == R.id.darkTheme) {
                        m = ThemeMode.Dark;
                    } else {
                        // An id other than the three theme buttons yields null and skips every
                        // update.
                        m = null;
                    }
                    if (m != null) {
                        ((ConsentValues) f.getPrefs()).nightModeState.set(m, null);
                        AppUtils.ProfileAttributesManager(c, AppUtils5.getAppState(), m);
                        // The preference is written before setDefaultNightMode, so the stored
                        // value is already current if the mode change recreates the activity.
                        switch (m) {
                            case System:
                                // -1, 1 and 2 are AppCompatDelegate's MODE_NIGHT_FOLLOW_SYSTEM,
                                // MODE_NIGHT_NO and MODE_NIGHT_YES.
                                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(-1);
                                break;
                            case Light:
                                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
                                break;
                            case Dark:
                                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
                                break;
                            default:
                             // This is reached only if ThemeMode gains a value beyond the three
                             // handled here.
                             ErrorThrower.throwNoWhenBranch();
                        }
                    }
                }
                break;
            default:
                // The other kind was the material time picker's own AM/PM toggle listener, which
                // R8 had merged here; the library keeps its own, and no app code builds one.
                throw new IllegalStateException("ListenerAdapter: no kind " + this.kind);
        }
    }
}
