/*
 * Stateless singleton updater for labor settings in a birth plan. updateBuilder copies the labor
 * section and puts checked into one field, and invoke casts its two arguments before delegating.
 * Every instance is equal to every other, the hash code is fixed, and toString returns a fixed
 * label.
 */
package unnamed;

public final class HeadTouchTransform implements ConfigUpdater
{
    public static final HeadTouchTransform INSTANCE;

    @Override
    public final BirthPlan.Labor updateBuilder(final BirthPlan.Labor labor, final boolean checked) {
        // The null arguments and the final mask let the generated copy$default take the other
        // fields from labor unchanged.
        return BirthPlan.Labor.copy$default(labor, null, null, null, null, null, null, null, null, null, null, null, checked, null, null, 14335);
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof HeadTouchTransform);
    }

    @Override
    public final int hashCode() {
        return 521144072;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        return applyTo((BirthPlan)o, (Boolean)o1);
    }

    @Override
    public final String toString() {
        return "TouchBabyHead";
    }

    static {
        INSTANCE = new HeadTouchTransform();
    }
}
