/*
 * Exposes two boolean feature flags backed by Optimizely live variables. The constructor registers
 * each variable under its key with a default of false, and each accessor reads its variable's
 * value when it is called.
 */
package com.fenvetix.pregbaby.util;

import com.optimizely.Optimizely;
import com.optimizely.Variable.LiveVariable;

public class OptimizelyFeatureConfigUtil {
    private static final String SCREEN_NAME_ENABLED = "screen_name_enabled";
    private static final String EMPLOYER_FIELD_ENABLED = "employer_field_enabled";

    private LiveVariable<Boolean> screenNameEnabled;
    private LiveVariable<Boolean> employerFieldEnabled;

    public OptimizelyFeatureConfigUtil() {
        screenNameEnabled = Optimizely.booleanForKey(SCREEN_NAME_ENABLED, false);
        employerFieldEnabled = Optimizely.booleanForKey(EMPLOYER_FIELD_ENABLED, false);
    }

    public boolean screenNameEnabled() {
        // The value is read through the LiveVariable on every call and is not stored in this
        // class.
        return screenNameEnabled.get();
    }

    public boolean employerFieldEnabled() {
        return employerFieldEnabled.get();
    }
}
