/*
 * Animatable position built from separate horizontal and vertical dimension values.
 * createAnimation pairs the animations of the two parts in a SplitDimensionAnimation, the value
 * counts as static only when both parts are static, and it has no keyframe list of its own.
 */
package unnamed;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final AnimatableDimension horizontalValue;
    public final AnimatableDimension verticalValue;

    public SplitDimensionPathValue(AnimatableDimension animatableDimension, AnimatableDimension animatableDimension2) {
        this.horizontalValue = animatableDimension;
        this.verticalValue = animatableDimension2;
    }

    @Override
    public final Animation2 createAnimation() {
        return new SplitDimensionAnimation(this.horizontalValue.createAnimation(), this.verticalValue.createAnimation());
    }

    @Override
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.horizontalValue.isStatic() && this.verticalValue.isStatic();
    }
}
