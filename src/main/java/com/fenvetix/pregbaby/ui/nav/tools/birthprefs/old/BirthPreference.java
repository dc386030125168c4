/*
 * Deprecated plain data holders for birth preferences: a base type carrying an integer id, nested
 * subtypes that add a boolean, boolean plus text, text, or a group of boolean options, and a
 * separate person entry pairing a role with a name.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.old;

import java.util.ArrayList;

@Deprecated
public class BirthPreference {
    public int id = 0;

    @Deprecated
    public static class BirthBooleanPreference extends BirthPreference {
        public boolean value = false;
    }

    @Deprecated
    public static class BirthBooleanTextPreference extends BirthBooleanPreference {
        public String text = "";
    }

    @Deprecated
    public static class BirthRadioPreference extends BirthPreference {
        /**
         * Not initialized here, so it stays null until a caller assigns a list.
         */
        public ArrayList<BirthBooleanPreference> options;
        /**
         * Starts at -1, which is outside every valid index of options.
         */
        public int selected = -1;

    }

    @Deprecated
    public static class BirthTextPreference extends BirthPreference {
        public String text ="";
    }

    @Deprecated
    public static class BirthPrefPerson {
        @Deprecated
        public enum PersonType {
            SELF,
            DOCTOR,
            SUPPORT
        }

        public PersonType title;
        public String name;
    }
}
