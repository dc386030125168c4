/*
 * Looks up reference values through three nested levels: a list of gender entries, each holding
 * biometric entries by type, each holding monthly values. findValues returns the values of the
 * first entry matching both gender and type. No setters or constructors taking data appear here,
 * so the fields are only ever read in this code.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.model;

import java.util.List;

/**
 * Growth reference data, grouped by gender and biometric type.
 */
public class GrowthData {
    private List<GenderData> childGrowthTracker;

    /**
     * Scans in list order and returns the first match, or null; gender and type must not be null
     * because equals is called on them, and childGrowthTracker must already be set.
     */
    public List findValues(String gender, String type) {
        for (GenderData data : childGrowthTracker) {
            if (gender.equals(data.getGender())) {
                // getData returns a raw List, so the elements are cast to Biometric without a
                // compile-time check.
                for (GenderData.Biometric biometric : (List<GenderData.Biometric>) data.getData()) {
                    if (type.equals(biometric.getType())) {
                        return biometric.getValues();
                    }
                }
            }
        }
        // Returned when no gender entry has the requested type, or the gender itself is absent;
        // callers must handle null.
        return null;
    }

    /**
     * Biometric data for one gender.
     */
    public static class GenderData {
        private String gender;
        private List<Biometric> data;

        List getData() {
            return data;
        }

        String getGender() {
            return gender;
        }

        /**
         * Monthly values for one biometric type.
         */
        public static class Biometric {
            private String type;
            private List<MonthData> values;

            String getType() {
                return type;
            }

            List getValues() {
                return values;
            }

            /**
             * Monthly indicator data
             */
            public static class MonthData {
                private float month;
                private float m;
                private float l;
                private float s;

                /**
                 * Returns the field l under a fuller accessor name.
                 */
                public float getLambda() {
                    return l;
                }

                public float getMedian() {
                    return m;
                }

                public float getSpread() {
                    return s;
                }
            }

        }

    }

}
