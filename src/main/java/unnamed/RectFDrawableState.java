/*
 * The constant state of a shape drawable that also carries a RectF. The copy constructor shares
 * the same RectF object, not a copy of it. newDrawable binds a new RectFDrawable to this state and
 * invalidates it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectFDrawableState extends ShapeDrawableState {
    public final RectF bounds;

    public RectFDrawableState(RectFDrawableState rectFDrawableState) {
        super(rectFDrawableState);
        this.bounds = rectFDrawableState.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        RectFDrawable rectFDrawable = new RectFDrawable(this);
        rectFDrawable.state = this;
        rectFDrawable.invalidateSelf();
        return rectFDrawable;
    }

    public RectFDrawableState(ShapeModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.bounds = rectF;
    }
}
