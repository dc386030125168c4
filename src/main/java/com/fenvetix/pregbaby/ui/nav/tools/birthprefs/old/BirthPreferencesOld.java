/*
 * Deprecated container holding three lists of birth preference data: people, labor options and
 * after-delivery options, typed to the base class so any subtype fits.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old;

import java.util.ArrayList;

@Deprecated
public class BirthPreferencesOld {

    public ArrayList<BirthPreference.BirthPrefPerson> people;
    public ArrayList<BirthPreference> laborOptions;
    public ArrayList<BirthPreference> afterDeliveryOptions;

    /**
     * All three lists start empty, so callers can add entries without null checks.
     */
    public BirthPreferencesOld() {
        people = new ArrayList<BirthPreference.BirthPrefPerson>();
        laborOptions = new ArrayList<BirthPreference>();
        afterDeliveryOptions = new ArrayList<BirthPreference>();
    }

}
