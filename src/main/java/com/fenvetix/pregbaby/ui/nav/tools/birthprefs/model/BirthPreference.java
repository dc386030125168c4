/*
 * Base preference with an option id and a category id, each turned into a string resource through
 * a lookup. The defaults of 0 match no case, so a bare instance gets -1 from both getters.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

public class BirthPreference {
    public int id = 0;
    public int categoryID = 0;

    public BirthPreference() {
    }

    public int getCategoryTitleRes() {
        return BirthPreferenceCategories.categoryTitleRes(categoryID);
    }

    public int getTitleRes() {
        return BirthPreferenceMapper.optionTextRes(id);
    }

    public BirthPreference(int categoryID, int id) {
        this.id = id;
        this.categoryID = categoryID;

    }
}
