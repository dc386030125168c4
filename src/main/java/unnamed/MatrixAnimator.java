package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Keeps a 3x3 matrix's values, with the two translation entries held in their own fields.
 * applyMatrix writes those fields back and sets the result as the view's animation matrix, so
 * callers change translateX or translateY and then call applyMatrix.
 */
public final class MatrixAnimator {
    public final Matrix matrix = new Matrix();
    public final float[] values;
    public final View view;
    public float translateX;
    public float translateY;

    public MatrixAnimator(View view, float[] fArr) {
        this.view = view;
        // Cloned so that later writes to the caller's array do not move the view.
        this.values = (float[]) fArr.clone();
        this.translateX = this.values[2];
        this.translateY = this.values[5];
        applyMatrix();
    }

    public final void applyMatrix() {
        float[] fArr = this.values;
        // Indexes 2 and 5 are Matrix's translate-X and translate-Y slots.
        fArr[2] = this.translateX;
        fArr[5] = this.translateY;
        this.matrix.setValues(fArr);
        ViewTransforms.IMPL.setAnimationMatrix(this.view, this.matrix);
    }
}
