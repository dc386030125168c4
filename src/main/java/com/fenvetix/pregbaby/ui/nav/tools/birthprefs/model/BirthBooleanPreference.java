/*
 * Yes/no preference whose value starts false; the empty constructor lets Gson create instances
 * with that default applied.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

public class BirthBooleanPreference extends BirthPreference {
    public boolean value = false;

    public BirthBooleanPreference() {

    }

    public BirthBooleanPreference(int categoryID, int id) {
        super(categoryID, id);
    }
}
