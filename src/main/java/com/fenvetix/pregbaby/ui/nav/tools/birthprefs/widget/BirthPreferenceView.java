package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;

/**
 * A row of the birth preferences list that shows one preference.
 */
public interface BirthPreferenceView {

    /**
     * Shows the preference; the category header only on the first row of a category, and the
     * section footer only on its last row.
     */
    void bind(BirthPreference preference, boolean showHeader, boolean lastSection);
}
