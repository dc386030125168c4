/*
 * A stateless singleton modifier that returns a copy of a birth plan's after-delivery section with
 * the feeding plan set to NoPlan. invoke adapts the untyped two-argument call to apply by casting
 * to BirthPreferences and Boolean, so arguments of other types fail with ClassCastException.
 */
package unnamed;

public final class FeedingPlanNoPlanModifier implements AfterDeliveryModifier {
    public static final FeedingPlanNoPlanModifier INSTANCE = new FeedingPlanNoPlanModifier();

    /**
     * Every instance is equal to every other and all share one constant hash code, so the modifier
     * behaves as a plain value.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedingPlanNoPlanModifier)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1411531722;
    }

    @Override
    public final Object invoke(Object preferences, Object value) {
        return apply((BirthPreferences) preferences, (Boolean) value);
    }

    @Override
    public final String toString() {
        return "FeedingPlanNoPlan";
    }

    @Override
    public final BirthPreferences.AfterDelivery modify(BirthPreferences.AfterDelivery modify, boolean value) {
        BirthPreferences.AfterDelivery copy;
        BirthPreferences.AfterDelivery.FeedingPlan feedingPlan = BirthPreferences.AfterDelivery.FeedingPlan.NoPlan;
        // Every field is kept except the feeding plan.
        copy = modify.copy(modify.getHoldBaby(), modify.getDelayProcedures(), modify.getExplainProcedures(),
                modify.getBabyEvaluatedAtMyPresence(), modify.getPartnerPresence(), modify.getCordStopPulsating(),
                modify.getCordPartnerCut(), modify.getCordBloodBankingPlan(), feedingPlan, modify.getLactationConsultant(),
                modify.getConsultBeforePacifierBottle(), modify.getCircumcision(), modify.getNotes());
        return copy;
    }
}
