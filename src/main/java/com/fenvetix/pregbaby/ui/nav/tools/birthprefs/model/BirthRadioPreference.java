/*
 * Single-choice preference: a group id plus one boolean sub-preference per choice id, each with
 * the group's category. selected starts at -1, meaning no choice; the no-argument constructor
 * leaves options null.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

import java.util.ArrayList;

public class BirthRadioPreference extends BirthPreference {
    public int selected = -1;
    public ArrayList<BirthBooleanPreference> options;


    public BirthRadioPreference() {
    }

    public BirthRadioPreference(int categoryId, int id, int... optionIds) {
        super(categoryId, id);
        options = new ArrayList<>(optionIds.length);
        for (int optionId : optionIds) {
            options.add(new BirthBooleanPreference(categoryId, optionId));
        }
    }
}
