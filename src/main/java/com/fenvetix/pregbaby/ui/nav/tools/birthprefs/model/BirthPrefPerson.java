/*
 * Person named in the plan, ordered by role. compareTo ranks by each enum's numeric value, so
 * sorting gives SELF, DOCTOR, SUPPORT whatever the names are.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

public class BirthPrefPerson implements Comparable<BirthPrefPerson> {
    public final PersonType title;
    public String name;

    public BirthPrefPerson(PersonType title, String name) {
        this.title = title;
        this.name = name;
    }

    @Override
    public int compareTo(BirthPrefPerson another) {
        // Names are ignored, so two people with the same role compare equal.
        return Integer.compare(title.getValue(), another.title.getValue());
    }

    public enum PersonType {
        SELF(0),
        DOCTOR(1),
        SUPPORT(2);

        private final int value;

        PersonType(int value) {
            this.value = value;
        }

        int getValue() {
            return value;
        }
    }
}
