package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * One after-delivery answer of the birth preferences list: a row's (BirthPreferences, checked) -> BirthPreferences
 * callback. modify gives the after-delivery section with this answer set; apply puts that section into the
 * preferences (a missing section starts empty).
 */
public interface AfterDeliveryModifier extends Function2 {

    BirthPreferences.AfterDelivery modify(BirthPreferences.AfterDelivery afterDelivery, boolean value);

    default BirthPreferences apply(BirthPreferences preferences, Boolean value) {
        BirthPreferences.AfterDelivery current = preferences.getAfterDelivery();
        if (current == null) {
            current = new BirthPreferences.AfterDelivery();
        }
        BirthPreferences.AfterDelivery changed = modify(current, value != null && value);
        return preferences.copy(preferences.getUser(), preferences.getDoctorOrMidwife(), preferences.getSupportPerson(),
                preferences.getOtherSupporters(), preferences.getLabor(), changed);
    }

    @Override
    default Object invoke(Object preferences, Object value) {
        return apply((BirthPreferences) preferences, (Boolean) value);
    }
}
