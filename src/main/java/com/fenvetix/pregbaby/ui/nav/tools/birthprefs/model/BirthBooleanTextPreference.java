/*
 * Yes/no preference that also stores text. Its private hint id is -1 unless given and resolves
 * through the mapper's hint lookup, which returns -1 for unknown ids.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

public class BirthBooleanTextPreference extends BirthBooleanPreference {
    private int hintId = -1;
    public String text = "";

    public BirthBooleanTextPreference() {
        super();
    }

    public int getHintTextRes() {
        return BirthPreferenceMapper.hintTextRes(hintId);
    }

    public BirthBooleanTextPreference(int categoryId, int id, int hintId) {
        super(categoryId, id);
        this.hintId = hintId;
    }
}
