/*
 * Stateless modifier shared through INSTANCE. It returns a copy of the AfterDelivery preferences
 * with one boolean replaced by the given flag.
 */
package unnamed;

public final class CordPartnerCutTransform
    implements AfterDeliveryModifier
{

    public static final CordPartnerCutTransform INSTANCE = new CordPartnerCutTransform();

    // The mask keeps every other property of the copy unchanged.
    @Override
    public final BirthPreferences.AfterDelivery modify(BirthPreferences.AfterDelivery afterdelivery, boolean flag)
    {
        // The flag takes the seventh argument of copy, between getCordStopPulsating and
        // getCordBloodBankingPlan.
        return afterdelivery.copy(afterdelivery.getHoldBaby(), afterdelivery.getDelayProcedures(), afterdelivery.getExplainProcedures(),
                afterdelivery.getBabyEvaluatedAtMyPresence(), afterdelivery.getPartnerPresence(), afterdelivery.getCordStopPulsating(), flag,
                afterdelivery.getCordBloodBankingPlan(), afterdelivery.getFeedingPlan(), afterdelivery.getLactationConsultant(),
                afterdelivery.getConsultBeforePacifierBottle(), afterdelivery.getCircumcision(), afterdelivery.getNotes());
    }

    @Override
    public final boolean equals(Object obj)
    {
        // Any two instances compare equal, which matches the constant hashCode.
        if (this != obj)
            if (obj instanceof CordPartnerCutTransform)
                return true;
            else
                return false;
        return true;
    }

    @Override
    public final int hashCode()
    {
        return 1696500069;
    }

    @Override
    public final Object invoke(Object preferences, Object value)
    {
        // Both arguments are cast before being handed to apply, so an argument of the wrong type
        // throws ClassCastException.
        return apply((BirthPreferences)preferences, (Boolean)value);
    }

    @Override
    public final String toString()
    {
        return "CordPartnerCut";
    }

}
