package unnamed;

public final class NoPlanTransform implements AfterDeliveryUpdater
{
    public static final NoPlanTransform INSTANCE;

    @Override
    public final BirthPlan.AfterDelivery transform(final BirthPlan.AfterDelivery afterDelivery, final boolean checked) {
        // Sets only the cord blood banking plan to NoPlan, and checked is ignored. In the mask
        // 8063, only bit 7 (the eighth argument) is clear, so every other field keeps its value.
        return BirthPlan.AfterDelivery.copy$default(afterDelivery, null, null, null, null, null, null, null, BirthPlan.AfterDelivery.CordBloodBankingPlan.NoPlan, null, null, null, null, null, 8063);
    }

    @Override
    public final boolean equals(final Object o) {
        // All instances are equal and share one hash, matching the single INSTANCE.
        return this == o || (o instanceof NoPlanTransform);
    }

    @Override
    public final int hashCode() {
        return 1728977802;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        return applyTo((BirthPlan)o, (Boolean)o1);
    }

    @Override
    public final String toString() {
        return "CordBloodBankingPlanNoPlan";
    }

    static {
        INSTANCE = new NoPlanTransform();
    }
}
