package com.fenvetix.pregbaby.ui.nav.tools.birthprefs;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferences;

/**
 * Contract for switching among the birth preference sections numbered 0 to 2 and for reaching the
 * shared preferences.
 */
public interface BirthPreferenceSectionSwitcher {
    int SECTION_GET_STARTED = 0;
    int SECTION_LABOR = 1;
    int SECTION_AFTER_DELIVERY = 2;

    void switchSections(int section);

    BirthPreferences getPreferences();
}
