/*
 * Writes a preference using its runtime subclass instead of the type Gson passed in, so the JSON
 * carries that subclass's own fields, such as 'selected', 'text' and 'value'. The deserializer's
 * key checks rely on those fields. An object of none of the listed subclasses keeps the passed-in
 * type.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.gson;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanTextPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthRadioPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthTextPreference;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BirthPreferenceSerializer implements JsonSerializer<BirthPreference> {
    @Override
    public JsonElement serialize(BirthPreference src, Type typeOfSrc, JsonSerializationContext context) {
        Type type = typeOfSrc;
        // Tested before BirthBooleanPreference because it extends it; in the reverse order a
        // boolean-text object would match the parent check and be written as a plain boolean
        // preference.
        if (src instanceof BirthBooleanTextPreference) {
            type = BirthBooleanTextPreference.class;
        } else if (src instanceof BirthBooleanPreference) {
            type = BirthBooleanPreference.class;
        } else if (src instanceof BirthTextPreference) {
            type = BirthTextPreference.class;
        } else if (src instanceof BirthRadioPreference) {
            type = BirthRadioPreference.class;
        }

        return context.serialize(src, type);
    }
}
