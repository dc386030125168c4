/*
 * Holds a whole birth plan: a list of people and two ordered lists of preferences, one for labor
 * and one for after delivery. The constructor leaves all three lists empty. init() seeds the
 * default people and options for a new plan. The find methods search only the top level of either
 * list by id, and hasAnySelection uses their results to tell whether any of the given options has
 * been filled in.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class BirthPreferences {
    public static final int VERSION = 1;
    public final ArrayList<BirthPrefPerson> people = new ArrayList<>();
    public final ArrayList<BirthPreference> laborOptions = new ArrayList<>();
    public final ArrayList<BirthPreference> afterDeliveryOptions = new ArrayList<>();

    /**
     * A new object carries VERSION. Gson runs the no-argument constructor, so a loaded object
     * keeps VERSION when the JSON has no version key and takes the stored value otherwise.
     */
    public int version = VERSION;

    public BirthPreferences() {
    }

    /**
     * The order of the add calls is the order of each list, and each category is added as one
     * contiguous run, giving 13 entries per list. Radio entries take the group id followed by
     * their choice ids, which become boolean sub-preferences. Text and boolean-text entries carry
     * a hint id.
     */
    private void initOptions() {
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_LABOR, BirthPreferenceMapper.DELIVERY_ROOM_PHOTO_GRAPHED));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_LABOR, BirthPreferenceMapper.DELIVERY_ROOM_MOVE_AROUND_FREELY));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_LABOR, BirthPreferenceMapper.DELIVERY_ROOM_WIRELESS_FETAL_MONITORING));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_LABOR, BirthPreferenceMapper.DELIVERY_ROOM_IV));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_LABOR, BirthPreferenceMapper.DELIVERY_ROOM_WATER_BREAK));
        // The only boolean-text entry; hasAnySelection counts it only when it is ticked and its
        // text is non-empty.
        laborOptions.add(new BirthBooleanTextPreference(BirthPreferenceCategories.CATEGORY_LABOR, BirthPreferenceMapper.DELIVERY_ROOM_LABOR_PROPS, BirthPreferenceMapper.HINT_LABOR_PROPS));
        laborOptions.add(new BirthRadioPreference(
                BirthPreferenceCategories.CATEGORY_PAIN_RELIEF, BirthPreferenceMapper.PAIN_RELIEF_OPTIONS, BirthPreferenceMapper.PAIN_RELIEF_OPTION_0,
                BirthPreferenceMapper.PAIN_RELIEF_OPTION_1, BirthPreferenceMapper.PAIN_RELIEF_OPTION_2
        ));
        laborOptions.add(new BirthRadioPreference(
                BirthPreferenceCategories.CATEGORY_DELIVERY, BirthPreferenceMapper.DELIVERY_OPTIONS, BirthPreferenceMapper.DELIVERY_OPTIONS_0, BirthPreferenceMapper.DELIVERY_OPTIONS_1));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_DELIVERY, BirthPreferenceMapper.DELIVERY_CHOOSE_POSITIONS));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_DELIVERY, BirthPreferenceMapper.DELIVERY_MIRROR));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_DELIVERY, BirthPreferenceMapper.DELIVERY_TOUCH_AS_CROWN));
        laborOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_DELIVERY, BirthPreferenceMapper.DELIVERY_C_SECTION_DRAPE_LOWERED));
        // Notes are plain text preferences, which hasAnySelection never counts.
        laborOptions.add(new BirthTextPreference(BirthPreferenceCategories.CATEGORY_NOTES, BirthPreferenceMapper.LABOR_TAB_NOTES, BirthPreferenceMapper.HINT_LABOR_NOTES));
        //afterBirth
        afterDeliveryOptions.add(new BirthRadioPreference(
                BirthPreferenceCategories.CATEGORY_NEWBORN_PROCEDURES, BirthPreferenceMapper.NEWBORN_PROCEDURE_OPTIONS, BirthPreferenceMapper.NEWBORN_PROCEDURE_OPTION_0, BirthPreferenceMapper.NEWBORN_PROCEDURE_OPTION_1));
        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_NEWBORN_PROCEDURES, BirthPreferenceMapper.NEWBORN_PROCEDURE_DELAY_FOR_FIRST_HOUR));
        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_NEWBORN_PROCEDURES, BirthPreferenceMapper.NEWBORN_PROCEDURE_EXPLAIN_PROCEDURE));
        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_NEWBORN_PROCEDURES, BirthPreferenceMapper.NEWBORN_PROCEDURE_EVALUATED_IN_MY_PRESENCE));
        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_NEWBORN_PROCEDURES, BirthPreferenceMapper.NEWBORN_PROCEDURE_PARTNER_GO_WITH_FOR_MEDICAL));

        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_UMBILICAL_CORD, BirthPreferenceMapper.UMBILICAL_CORD_WAIT_PULSATING_CUT));
        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_UMBILICAL_CORD, BirthPreferenceMapper.UMBILICAL_CORD_PARTNER_CUT_CORD));

        afterDeliveryOptions.add(new BirthRadioPreference(
                BirthPreferenceCategories.CATEGORY_CORD_BLOOD_BANKING, BirthPreferenceMapper.CORD_BLOOD_BANKING_OPTIONS, BirthPreferenceMapper.CORD_BLOOD_BANKING_OPTIONS_0,
                BirthPreferenceMapper.CORD_BLOOD_BANKING_OPTIONS_1, BirthPreferenceMapper.CORD_BLOOD_BANKING_OPTIONS_2
        ));
        afterDeliveryOptions.add(new BirthRadioPreference(
                BirthPreferenceCategories.CATEGORY_FEEDING, BirthPreferenceMapper.FEEDING_OPTIONS, BirthPreferenceMapper.FEEDING_OPTIONS_0, BirthPreferenceMapper.FEEDING_OPTIONS_1, BirthPreferenceMapper.FEEDING_OPTIONS_2

        ));
        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_FEEDING, BirthPreferenceMapper.FEEDING_USE_LACTATION_CONSULTANT));
        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_FEEDING, BirthPreferenceMapper.FEEDING_CONSULT_BEFORE_PACIFIER_BOTTLE));

        afterDeliveryOptions.add(new BirthBooleanPreference(BirthPreferenceCategories.CATEGORY_CIRCUMCISION, BirthPreferenceMapper.CIRCUMCISION_DO_CIRCUMCISION));

        afterDeliveryOptions.add(new BirthTextPreference(BirthPreferenceCategories.CATEGORY_NOTES, BirthPreferenceMapper.AFTER_DELIVERY_NOTES, BirthPreferenceMapper.HINT_AFTER_DELIVERY_NOTES));
    }

    /**
     * One person per role with a null name, added in the same order compareTo sorts them.
     */
    private void initPeople() {
        people.add(new BirthPrefPerson(BirthPrefPerson.PersonType.SELF, null));
        people.add(new BirthPrefPerson(BirthPrefPerson.PersonType.DOCTOR, null));
        people.add(new BirthPrefPerson(BirthPrefPerson.PersonType.SUPPORT, null));
    }

    private BirthPreference findAfterDeliveryOption(int id) {
        for (BirthPreference preference : afterDeliveryOptions) {
            if (preference.id == id) {
                return preference;
            }
        }
        return null;
    }

    /**
     * Appends instead of resetting, so calling it twice, or on an object loaded from JSON, adds a
     * second set of default entries; call it once on a freshly constructed object.
     */
    public void init() {
        initPeople();
        initOptions();
    }

    /**
     * Linear scan that returns the first top-level entry with that id, or null. Radio choices live
     * inside their radio's options list, so findLaborOption(PAIN_RELIEF_OPTION_0) returns null,
     * while PAIN_RELIEF_OPTIONS returns the radio.
     */
    public BirthPreference findLaborOption(int id) {
        for (BirthPreference preference : laborOptions) {
            if (preference.id == id) {
                return preference;
            }
        }
        return null;
    }

    /**
     * isLabor picks the list; an id that only exists in the other list gives null.
     */
    public BirthPreference findOption(int id, boolean isLabor) {
        return isLabor ? findLaborOption(id) : findAfterDeliveryOption(id);
    }

    /**
     * Returns true at the first id whose option holds a choice. An empty array, ids that aren't
     * found and text-only preferences all give false. Example: ids {DELIVERY_ROOM_LABOR_PROPS,
     * PAIN_RELIEF_OPTIONS}, with the props box ticked but its text empty and the radio at -1,
     * return false; setting selected to 0 makes the result true.
     */
    public boolean hasAnySelection(int[] ids, boolean isLabor) {
        for (int id : ids) {
            BirthPreference option = findOption(id, isLabor);
            // Checked before BirthBooleanPreference because it is a subclass; in the other order a
            // ticked box with empty text would count as a selection.
            if (option instanceof BirthBooleanTextPreference) {
                BirthBooleanTextPreference booleanTextPreference = (BirthBooleanTextPreference) option;
                if (booleanTextPreference.value && !TextUtils.isEmpty(booleanTextPreference.text)) {
                    return true;
                }
            } else if (option instanceof BirthBooleanPreference) {
                BirthBooleanPreference booleanPreference = (BirthBooleanPreference) option;
                if (booleanPreference.value) {
                    return true;
                }
            } else if (option instanceof BirthRadioPreference) {
                BirthRadioPreference radioPreference = ((BirthRadioPreference) option);
                // -1 is the radio's unset default.
                if (radioPreference.selected != -1) {
                    return true;
                }
            }
        }
        return false;
    }

}
