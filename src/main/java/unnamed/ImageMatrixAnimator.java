/*
 * Static helper that passes a matrix to an image view's animateTransform.
 */
package unnamed;

import android.graphics.Matrix;
import android.widget.ImageView;

public abstract class ImageMatrixAnimator {
    public static void animateMatrix(ImageView imageView, Matrix matrix) {
        imageView.animateTransform(matrix);
    }
}
