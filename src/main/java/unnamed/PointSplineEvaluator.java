/*
 * Fits a curve through custom attribute values keyed by position and applies it to a View. setup
 * samples every point, and setProperty evaluates the curve at a time and hands the values to
 * BabyProfileUtils.setAttributes. setPoint always throws.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class PointSplineEvaluator extends SplineEvaluatorBase {
   public SparseArray points;
   public float[] values;

   @Override
   public final void setPoint(float position, int value) {
      throw new RuntimeException("call of custom attribute setPoint");
   }

   @Override
   public final void setProperty(View view, float time) {
      this.curveFit.getPosition(time, this.values);
      BabyProfileUtils.setAttributes((AttributeValue)this.points.valueAt(0), view, this.values);
   }

   @Override
   public final void setup(int curveType) {
      SparseArray points = this.points;
      int size = points.size();
      // The first point fixes the value count, so points must be non-empty, and setup must run
      // before setProperty.
      int count = ((AttributeValue)points.valueAt(0)).valueCount();
      double[] positions = new double[size];
      this.values = new float[count];
      double[][] samples = new double[size][count];

      for(int i = 0; i < size; i++) {
         int key = points.keyAt(i);
         AttributeValue attribute = (AttributeValue)points.valueAt(i);
         // Keys are scaled by 0.01, so key 50 becomes position 0.5.
         positions[i] = key * 0.01D;
         attribute.getValues(this.values);

         for(int j = 0; j < this.values.length; ++j) {
            samples[i][j] = (double)this.values[j];
         }
      }

      this.curveFit = CursorUtil.createCurve(curveType, positions, samples);
   }
}
