/*
 * Appends an elliptical arc to an Android Path whose points are held in transformed coordinates.
 * The arc's oval is fixed at construction, and its start and sweep angles can be changed between
 * calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * An arc segment of a shape path contour.
 */
public final class ArcSegment extends PathOperation {

    /**
     * One static rectangle is shared by every instance and is overwritten on each call.
     */
    public static final RectF tempBounds = new RectF();

    public final float left, top, right, bottom;
    public float startAngle, sweepAngle;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyTo(final Matrix matrix, final Path path) {
        final Matrix inverse = this.matrix;
        // The path is mapped back through the inverse of the given matrix, so the arc is added in
        // the oval's own coordinates, and then mapped forward again.
        matrix.invert(inverse);
        path.transform(inverse);
        final RectF tempBounds = ArcSegment.tempBounds;
        tempBounds.set(this.left, this.top, this.right, this.bottom);
        path.arcTo(
                tempBounds, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
