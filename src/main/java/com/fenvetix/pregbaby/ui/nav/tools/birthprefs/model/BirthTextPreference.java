/*
 * Free-text preference whose hint id resolves through the mapper. A default-built instance keeps
 * hint -1 and empty text, so getHintTextRes then returns -1.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

public class BirthTextPreference extends BirthPreference {
    private int hintId = -1;
    public String text = "";

    public BirthTextPreference() {
        super();
    }

    public int getHintTextRes() {
        return BirthPreferenceMapper.hintTextRes(hintId);
    }

    public BirthTextPreference(int categoryID, int id, int hintId) {
        super(categoryID, id);
        this.hintId = hintId;
    }
}
