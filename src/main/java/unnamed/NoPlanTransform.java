/*
 * Stateless singleton modifier for the after-delivery section of birth preferences, which sets the
 * cord blood banking plan to NoPlan. invoke adapts the two-argument function form: it casts to
 * BirthPreferences and Boolean and then delegates to apply. Every instance is equal to every other
 * and the hash code is a fixed constant, which keeps equals and hashCode consistent; toString
 * returns a fixed label.
 */
package unnamed;

public final class NoPlanTransform implements AfterDeliveryModifier
{
    public static final NoPlanTransform INSTANCE;

    @Override
    public final BirthPreferences.AfterDelivery modify(final BirthPreferences.AfterDelivery afterDelivery, final boolean checked) {
        // Sets only the cord blood banking plan to NoPlan, and checked is ignored; every other
        // field keeps its value.
        return afterDelivery.copy(afterDelivery.getHoldBaby(), afterDelivery.getDelayProcedures(), afterDelivery.getExplainProcedures(),
                afterDelivery.getBabyEvaluatedAtMyPresence(), afterDelivery.getPartnerPresence(), afterDelivery.getCordStopPulsating(),
                afterDelivery.getCordPartnerCut(), BirthPreferences.AfterDelivery.CordBloodBankingPlan.NoPlan, afterDelivery.getFeedingPlan(),
                afterDelivery.getLactationConsultant(), afterDelivery.getConsultBeforePacifierBottle(), afterDelivery.getCircumcision(),
                afterDelivery.getNotes());
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof NoPlanTransform);
    }

    @Override
    public final int hashCode() {
        return 1728977802;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        // Arguments of any other type throw ClassCastException here, before apply is reached.
        return apply((BirthPreferences)o, (Boolean)o1);
    }

    @Override
    public final String toString() {
        return "CordBloodBankingPlanNoPlan";
    }

    static {
        INSTANCE = new NoPlanTransform();
    }
}
