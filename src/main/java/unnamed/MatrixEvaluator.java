/*
 * Animates between two Matrix values as a TypeEvaluator. Each evaluate copies the nine entries of
 * the start and end matrices and combines each pair with Helpers.scaleAndOffset at the given
 * fraction. It writes the results into one reused Matrix and also stores the fraction on the
 * target state.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
   public final float[] startValues;
   public final float[] endValues;
   public final Matrix result;
    public final MatrixAnimationState target;

    public MatrixEvaluator(MatrixAnimationState target) {
      this.startValues = new float[9];
      this.endValues = new float[9];
      this.result = new Matrix();
      this.target = target;
   }

   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
       Matrix startMatrix = (Matrix)startValue;
       Matrix endMatrix = (Matrix)endValue;
       this.target.fraction = fraction;
       float[] startMatrixValues = this.startValues;
       startMatrix.getValues(startMatrixValues);
       float[] endMatrixValues = this.endValues;
       endMatrix.getValues(endMatrixValues);

      for(int index = 0; index < 9; ++index) {
         float endMatrixValue = endMatrixValues[index];
         float startMatrixValue = startMatrixValues[index];
         endMatrixValues[index] = Helpers.scaleAndOffset(endMatrixValue, startMatrixValue, fraction, startMatrixValue);
      }

      // The same result Matrix is returned on every call, so a caller that keeps it across frames
      // must copy it first.
      this.result.setValues(endMatrixValues);
      return this.result;
   }
}
