/*
 * Builds the right preference subclass from a JSON object by checking which keys it has, then
 * passes the element back to the Gson context to read as that concrete class. The keys are the
 * public fields the subclasses add, so these checks depend on those field names.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.gson;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanTextPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthRadioPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthTextPreference;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class BirthPreferenceDeserializer implements JsonDeserializer<BirthPreference> {

    @Override
    public BirthPreference deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject json = jsonElement.getAsJsonObject();
        // Tested first because only radio preferences have a 'selected' field.
        if (json.has("selected")) {
            return jsonDeserializationContext.deserialize(jsonElement, BirthRadioPreference.class);
        }
        // Must precede the plain 'text' test, since a boolean-text object has both keys and would
        // otherwise be read as a text preference without its value.
        if (json.has("text") && json.has("value")) {
            return jsonDeserializationContext.deserialize(jsonElement, BirthBooleanTextPreference.class);
        }
        if (json.has("text")) {
            return jsonDeserializationContext.deserialize(jsonElement, BirthTextPreference.class);
        }
        // Any other object, including one with neither key, becomes a boolean preference.
        return jsonDeserializationContext.deserialize(jsonElement, BirthBooleanPreference.class);
    }
}
