/*
 * Builds an updated copy of birth preferences in which only the after-delivery note is replaced by
 * the given text. invoke casts its two arguments and falls back to a default after-delivery
 * section when none is set. It copies that section with a new Note, then copies the preferences
 * with the new section and reuses every other section. All instances compare equal and share one
 * constant hash, so INSTANCE stands in for any of them.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class AfterBirthNotesUpdater implements Function2 {
    public static final AfterBirthNotesUpdater INSTANCE = new AfterBirthNotesUpdater();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AfterBirthNotesUpdater)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 755760499;
    }

    @Override
    public final Object invoke(Object preferences, Object newNote) {
        BirthPreferences birthPreferences = (BirthPreferences) preferences;
        String noteText = (String) newNote;
        // Fails with NullPointerException when the preferences argument is null, before any copy
        // is made.
        birthPreferences.getClass();
        BirthPreferences.AfterDelivery afterDelivery = birthPreferences.getAfterDelivery();
        // A missing section is replaced by a default-constructed one, so a note can be added even
        // when no other after-delivery choice exists yet.
        if (afterDelivery == null) {
            afterDelivery = new BirthPreferences.AfterDelivery();
        }
        // Only the note of afterDelivery changes, and only afterDelivery of the preferences.
        BirthPreferences.AfterDelivery updated = afterDelivery.copy(
                afterDelivery.getHoldBaby(), afterDelivery.getDelayProcedures(), afterDelivery.getExplainProcedures(),
                afterDelivery.getBabyEvaluatedAtMyPresence(), afterDelivery.getPartnerPresence(),
                afterDelivery.getCordStopPulsating(), afterDelivery.getCordPartnerCut(),
                afterDelivery.getCordBloodBankingPlan(), afterDelivery.getFeedingPlan(),
                afterDelivery.getLactationConsultant(), afterDelivery.getConsultBeforePacifierBottle(),
                afterDelivery.getCircumcision(), new BirthPreferences.Note(noteText));
        return birthPreferences.copy(birthPreferences.getUser(), birthPreferences.getDoctorOrMidwife(),
                birthPreferences.getSupportPerson(), birthPreferences.getOtherSupporters(),
                birthPreferences.getLabor(), updated);
    }

    @Override
    public final String toString() {
        return "AfterBirthAdditionalNotes";
    }
}
