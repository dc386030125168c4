/*
 * Holds two separate id spaces and turns each into an Android string resource id. Hint ids 1 to 3
 * go to hintTextRes, which text and boolean-text preferences use for their hint. Option ids 1 to
 * 39 go to optionTextRes, which every preference's getTitleRes uses. The two spaces overlap in
 * value: 1 is both the labor props hint and the photographed delivery room option, and the method
 * called decides which meaning applies. Both methods return -1 for any id they don't list.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

import com.fenvetix.pregnancytracker.R;

public class BirthPreferenceMapper {
    /**
     * Hint ids are kept in a preference's private hintId field and passed to hintTextRes, not to
     * optionTextRes.
     */
    public final static int HINT_LABOR_PROPS = 1;
    public final static int HINT_AFTER_DELIVERY_NOTES = 2;
    public final static int HINT_LABOR_NOTES = 3;

    /**
     * Option ids start at 4 here. A name ending in OPTIONS is a radio group, and the numbered
     * constants after it are that group's choices, built as boolean sub-preferences inside the
     * radio; for example, group 4 holds choices 5, 6 and 7.
     */
    public final static int PAIN_RELIEF_OPTIONS = 4;
    public final static int PAIN_RELIEF_OPTION_0 = 5;
    public final static int PAIN_RELIEF_OPTION_1 = 6;
    public final static int PAIN_RELIEF_OPTION_2 = 7;

    public final static int DELIVERY_ROOM_LABOR_PROPS = 8;
    public final static int DELIVERY_OPTIONS = 9;
    public final static int DELIVERY_OPTIONS_0 = 10;
    public final static int DELIVERY_OPTIONS_1 = 11;
    public final static int DELIVERY_CHOOSE_POSITIONS = 12;
    public final static int DELIVERY_MIRROR = 13;
    public final static int DELIVERY_TOUCH_AS_CROWN = 14;

    public final static int LABOR_TAB_NOTES = 15;
    public final static int NEWBORN_PROCEDURE_OPTIONS = 16;
    public final static int NEWBORN_PROCEDURE_OPTION_0 = 17;
    public final static int NEWBORN_PROCEDURE_OPTION_1 = 18;
    public final static int NEWBORN_PROCEDURE_DELAY_FOR_FIRST_HOUR = 19;
    public final static int NEWBORN_PROCEDURE_EXPLAIN_PROCEDURE = 20;
    public final static int NEWBORN_PROCEDURE_EVALUATED_IN_MY_PRESENCE = 21;
    public final static int NEWBORN_PROCEDURE_PARTNER_GO_WITH_FOR_MEDICAL = 22;
    public final static int UMBILICAL_CORD_WAIT_PULSATING_CUT = 23;
    public final static int UMBILICAL_CORD_PARTNER_CUT_CORD = 24;
    public final static int CORD_BLOOD_BANKING_OPTIONS = 25;
    public final static int CORD_BLOOD_BANKING_OPTIONS_0 = 26;
    public final static int CORD_BLOOD_BANKING_OPTIONS_1 = 27;
    public final static int CORD_BLOOD_BANKING_OPTIONS_2 = 28;
    public final static int FEEDING_OPTIONS = 29;
    public final static int FEEDING_OPTIONS_0 = 30;
    public final static int FEEDING_OPTIONS_1 = 31;
    public final static int FEEDING_OPTIONS_2 = 32;
    public final static int FEEDING_USE_LACTATION_CONSULTANT = 33;
    public final static int FEEDING_CONSULT_BEFORE_PACIFIER_BOTTLE = 34;
    public final static int CIRCUMCISION_DO_CIRCUMCISION = 35;
    public final static int AFTER_DELIVERY_NOTES = 36;
    /**
     * Ids 37 to 39 come after the notes ids yet go to labor and delivery entries, so the numbering
     * does not follow category; category comes only from each preference's categoryID.
     */
    public final static int DELIVERY_ROOM_IV = 37;
    public final static int DELIVERY_ROOM_WATER_BREAK = 38;
    public final static int DELIVERY_C_SECTION_DRAPE_LOWERED = 39;

    // delivery room
    public final static int DELIVERY_ROOM_PHOTO_GRAPHED = 1;
    /**
     * These reuse 1 to 3, the values of the hint constants. That works because the two spaces go
     * to different methods. No other option constant may take 1 to 3, since optionTextRes would
     * then have duplicate case labels, which Java rejects at compile time.
     */
    public final static int DELIVERY_ROOM_MOVE_AROUND_FREELY = 2;
    public final static int DELIVERY_ROOM_WIRELESS_FETAL_MONITORING = 3;

    /**
     * Returns the hint string resource for hint ids 1 to 3 and -1 for anything else, including the
     * -1 default hintId of a preference built without one; for example, hintTextRes(3) gives the
     * labor notes hint and hintTextRes(-1) gives -1.
     */
    public static int hintTextRes(int id) {
        int res = -1;
        switch (id) {
            case HINT_LABOR_PROPS:
                res = R.string.birth_preferences_hint_labor_props;
                break;
            case HINT_AFTER_DELIVERY_NOTES:
                res = R.string.birth_preferences_hint_after_delivery_notes;
                break;
            case HINT_LABOR_NOTES:
                res = R.string.birth_preferences_hint_labor_notes;
                break;
        }
        return res;
    }

    /**
     * Each case returns directly, so nothing falls through, and ids outside 1 to 39 reach the
     * final -1. For example, optionTextRes(4) returns the pain relief group title,
     * optionTextRes(5) its first choice, and optionTextRes(0), the default id of an empty
     * preference, returns -1. Preference ids are written to JSON, so renumbering a constant makes
     * saved preferences resolve to a different text after loading.
     */
    public static int optionTextRes(int id) {
        switch (id) {
            case PAIN_RELIEF_OPTIONS:
                return R.string.birth_preferences_pain_relief_options;
            case PAIN_RELIEF_OPTION_0:
                return R.string.birth_preferences_pain_relief_option_0;
            case PAIN_RELIEF_OPTION_1:
                return R.string.birth_preferences_pain_relief_option_1;
            case PAIN_RELIEF_OPTION_2:
                return R.string.birth_preferences_pain_relief_options_2;

            case DELIVERY_ROOM_LABOR_PROPS:
                return R.string.birth_preferences_delivery_room_props;
            case DELIVERY_OPTIONS:
                return R.string.birth_preferences_delivery_options;
            case DELIVERY_OPTIONS_0:
                return R.string.birth_preferences_delivery_options_0;
            case DELIVERY_OPTIONS_1:
                return R.string.birth_preferences_delivery_options_1;
            case DELIVERY_CHOOSE_POSITIONS:
                return R.string.birth_preferences_delivery_choose_positions;
            case DELIVERY_MIRROR:
                return R.string.birth_preferences_delivery_mirror;
            case DELIVERY_TOUCH_AS_CROWN:
                return R.string.birth_preferences_delivery_touch_as_crown;

            case LABOR_TAB_NOTES:
                return R.string.birth_preferences_labor_tab_notes;

            case NEWBORN_PROCEDURE_OPTIONS:
                return R.string.birth_preferences_newborn_procedure_options;
            case NEWBORN_PROCEDURE_OPTION_0:
                return R.string.birth_preferences_newborn_procedure_options_0;
            case NEWBORN_PROCEDURE_OPTION_1:
                return R.string.birth_preferences_newborn_procedure_options_1;
            case NEWBORN_PROCEDURE_DELAY_FOR_FIRST_HOUR:
                return R.string.birth_preferences_newborn_procedure_delay_for_first_hour;
            case NEWBORN_PROCEDURE_EXPLAIN_PROCEDURE:
                return R.string.birth_preferences_newborn_procedure_explain_procedure;
            case NEWBORN_PROCEDURE_EVALUATED_IN_MY_PRESENCE:
                return R.string.birth_preferences_newborn_procedure_evaluated_in_my_presence;
            case NEWBORN_PROCEDURE_PARTNER_GO_WITH_FOR_MEDICAL:
                return R.string.birth_preferences_newborn_procedure_partner_go_with_for_medical;

            case UMBILICAL_CORD_WAIT_PULSATING_CUT:
                return R.string.birth_preferences_umbilical_cord_wait_pulsating_cut;
            case UMBILICAL_CORD_PARTNER_CUT_CORD:
                return R.string.birth_preferences_umbilical_cord_partner_cut;

            case CORD_BLOOD_BANKING_OPTIONS:
                return R.string.birth_preferences_cord_blood_banking_options;
            case CORD_BLOOD_BANKING_OPTIONS_0:
                return R.string.birth_preferences_cord_blood_banking_options_0;
            case CORD_BLOOD_BANKING_OPTIONS_1:
                return R.string.birth_preferences_cord_blood_banking_options_1;
            case CORD_BLOOD_BANKING_OPTIONS_2:
                return R.string.birth_preferences_cord_blood_banking_options_2;

            case FEEDING_OPTIONS:
                return R.string.birth_preferences_feeding_options;
            case FEEDING_OPTIONS_0:
                return R.string.birth_preferences_feeding_options_0;
            case FEEDING_OPTIONS_1:
                return R.string.birth_preferences_feeding_options_1;
            case FEEDING_OPTIONS_2:
                return R.string.birth_preferences_feeding_options_2;
            case FEEDING_USE_LACTATION_CONSULTANT:
                return R.string.birth_preferences_feeding_lactation_consultant;
            case FEEDING_CONSULT_BEFORE_PACIFIER_BOTTLE:
                return R.string.birth_preferences_feeding_consult_before_pacifier_bottle;

            case CIRCUMCISION_DO_CIRCUMCISION:
                return R.string.birth_preferences_circumcision_do_circumcision;

            case AFTER_DELIVERY_NOTES:
                return R.string.birth_preferences_after_delivery_notes;

            case DELIVERY_ROOM_IV:
                return R.string.birth_preferences_delivery_room_iv;
            case DELIVERY_ROOM_WATER_BREAK:
                return R.string.birth_preferences_delivery_room_water_break;
            case DELIVERY_C_SECTION_DRAPE_LOWERED:
                return R.string.birth_preferences_delivery_c_section_drape;

            // Cases 1 to 3 here are option ids and are unrelated to the hint cases with the same
            // numbers in hintTextRes.
            case DELIVERY_ROOM_PHOTO_GRAPHED:
                return R.string.birth_preferences_delivery_room_photo_graphed;
            case DELIVERY_ROOM_MOVE_AROUND_FREELY:
                return R.string.birth_preferences_delivery_room_move_freely;
            case DELIVERY_ROOM_WIRELESS_FETAL_MONITORING:

                return R.string.birth_preferences_delivery_room_fetal_monitoring;
        }
        // Reached for any unlisted id; callers get -1 rather than an exception.
        return -1;
    }
}
