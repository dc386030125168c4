/*
 * Builds a drop shadow from five animated properties: color, opacity, direction, distance and
 * radius. The constructor creates each animation from the matching field of the given model,
 * listens to it, and registers it with the second render context, so any change reaches
 * onShadowChanged and invalidates the first context. createShadow samples all five values, turns
 * direction and distance into an x/y offset, and folds opacity into the color's alpha. It then
 * maps the result through the bounds matrix and after that through the inverse of the second
 * context's transform.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Matrix;

public final class DropShadowContent implements ShadowListener {
    /**
     * Allocated on the first createShadow call and reused afterwards, so each call overwrites it
     * with the current inverse.
     */
    public Matrix cachedInverse;
    public final RenderContext owner;
    public final ShadowColorProperty color;
    public final FloatKeyframeAnimation distance;
    public final FloatKeyframeAnimation direction;
    public final FloatKeyframeAnimation opacity;
    public final FloatKeyframeAnimation radius;
    public final RenderContext context;

    /**
     * The first context only receives invalidations; the second owns the five animations and
     * supplies the transform that createShadow inverts.
     */
    public DropShadowContent(RenderContext renderContext, RenderContext renderContext2, ViewModelLazy viewModelLazy) {
        this.owner = renderContext;
        this.context = renderContext2;

        SequenceFactory colorModel = (SequenceFactory) viewModelLazy.color;
        Animation2 colorAnimation = colorModel.createSequence();
        this.color = (ShadowColorProperty) colorAnimation;
        colorAnimation.addListener(this);
        renderContext2.addAnimation(colorAnimation);

        AnimatableDimension opacityAnimatable = (AnimatableDimension) viewModelLazy.opacity;
        FloatKeyframeAnimation opacityAnimation = opacityAnimatable.createAnimation();
        this.opacity = opacityAnimation;
        opacityAnimation.addListener(this);
        renderContext2.addAnimation(opacityAnimation);

        AnimatableDimension directionAnimatable = (AnimatableDimension) viewModelLazy.direction;
        FloatKeyframeAnimation directionAnimation = directionAnimatable.createAnimation();
        this.direction = directionAnimation;
        directionAnimation.addListener(this);
        renderContext2.addAnimation(directionAnimation);

        AnimatableDimension distanceAnimatable = (AnimatableDimension) viewModelLazy.distance;
        FloatKeyframeAnimation distanceAnimation = distanceAnimatable.createAnimation();
        this.distance = distanceAnimation;
        distanceAnimation.addListener(this);
        renderContext2.addAnimation(distanceAnimation);

        AnimatableDimension radiusAnimatable = (AnimatableDimension) viewModelLazy.radius;
        FloatKeyframeAnimation radiusAnimation = radiusAnimatable.createAnimation();
        this.radius = radiusAnimation;
        radiusAnimation.addListener(this);
        renderContext2.addAnimation(radiusAnimation);
    }

    /**
     * Only opacity updates reach the wrapped holder; changes to the other four properties don't
     * notify it.
     */
    public final void addContent(TaggedHolder2 taggedHolder2) {
        ShadowContentWrapper wrapper = new ShadowContentWrapper(taggedHolder2);
        opacity.addUpdateListener(wrapper);
    }

    public final ShadowDrawable createShadow(Matrix boundsMatrix, int layerAlpha) {
        // Degrees to radians. Direction 0 gives offset (0, -distance), because cos(0 + pi) = -1,
        // and direction 90 gives (distance, 0).
        float radians = direction.getCurrentValue() * 0.017453292F;
        float distanceValue = (Float) distance.getValue();

        double radiansD = (double) radians;
        float xOffset = (float) Math.sin(radiansD) * distanceValue;
        float yOffset = (float) Math.cos(radiansD + 3.141592653589793) * distanceValue;

        float radiusValue = (Float) radius.getValue();

        int rawColor = (Integer) color.getValue();
        float shadowAlpha = (Float) opacity.getValue();
        // Opacity is scaled by the layer alpha out of 255. For example, opacity 200 with
        // layerAlpha 128 gives round(25600 / 255) = round(100.39) = 100. The RGB channels are kept
        // from the animated color.
        int scaledAlpha = Math.round((shadowAlpha * layerAlpha) / 255.0F);
        int tintedColor = Color.argb(scaledAlpha, Color.red(rawColor), Color.green(rawColor), Color.blue(rawColor));

        ShadowDrawable shadow = new ShadowDrawable();
        shadow.radius = radiusValue * 0.33F;
        shadow.offsetX = xOffset;
        shadow.offsetY = yOffset;
        shadow.color = tintedColor;
        shadow.tint = null;

        // Applied before the inverse below; matrix transforms generally don't commute, so swapping
        // the two calls can change the result.
        shadow.transform(boundsMatrix);

        if (cachedInverse == null) {
            cachedInverse = new Matrix();
        }
        Matrix contextMatrix = context.transform.getMatrix();
        Matrix inverse = cachedInverse;
        contextMatrix.invert(inverse);
        shadow.transform(inverse);

        return shadow;
    }

    @Override
    public final void onShadowChanged() {
        // Every one of the five animations reports here, so any property update calls invalidate
        // on owner.
        owner.invalidate();
    }
}
