/*
 * Lists the nine category ids and maps each one to the string resource of its title. Preferences
 * call categoryTitleRes with their categoryID. An id with no case, such as the default 0 of an
 * empty preference, yields -1, so callers must check for that value before using it as a resource.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

import com.fenvetix.pregnancytracker.R;

public class BirthPreferenceCategories {
    /**
     * Each preference stores one of these values as its categoryID, which is written to JSON, so
     * changing a value relabels preferences that were saved earlier.
     */
    public final static int CATEGORY_LABOR = 1;
    public final static int CATEGORY_PAIN_RELIEF = 2;
    public final static int CATEGORY_DELIVERY = 3;
    public final static int CATEGORY_NOTES = 4;
    public final static int CATEGORY_NEWBORN_PROCEDURES = 5;
    public final static int CATEGORY_UMBILICAL_CORD = 6;
    public final static int CATEGORY_CORD_BLOOD_BANKING = 7;
    public final static int CATEGORY_FEEDING = 8;
    public final static int CATEGORY_CIRCUMCISION = 9;

    /**
     * Returns the title resource for ids 1 to 9; for example, categoryTitleRes(8) gives the
     * feeding title, while 0 or 10 leave res at -1.
     */
    public static int categoryTitleRes(int categoryID) {
        int res = -1;
        switch (categoryID) {
            case CATEGORY_LABOR:
                res = R.string.birth_preferences_category_labor;
                break;
            case CATEGORY_PAIN_RELIEF:
                res = R.string.birth_preferences_category_pain_relief;
                break;
            case CATEGORY_DELIVERY:
                res = R.string.birth_preferences_category_delivery;
                break;
            case CATEGORY_NOTES:
                res = R.string.birth_preferences_category_notes;
                break;
            case CATEGORY_NEWBORN_PROCEDURES:
                res = R.string.birth_preferences_category_newborn_procedures;
                break;
            case CATEGORY_UMBILICAL_CORD:
                res = R.string.birth_preferences_category_umbilical_cord;
                break;
            case CATEGORY_CORD_BLOOD_BANKING:
                res = R.string.birth_preferences_category_cord_blood_banking;
                break;
            case CATEGORY_FEEDING:
                res = R.string.birth_preferences_category_feeding;
                break;
            case CATEGORY_CIRCUMCISION:
                res = R.string.birth_preferences_category_circumcision;
                break;
        }
        return res;
    }
}
