/*
 * Float property that reads and writes the scale of one fixed ScaleHolder, ignoring the object
 * passed to getValue and setValue.
 */
package unnamed;

public final class FloatPropertyAccessor extends CalendarUtils {
   public final ScaleHolder target;

   public FloatPropertyAccessor(ScaleHolder target) {
      this.target = target;
   }

   @Override
   public final float getValue(Object object) {
      return this.target.scale;
   }

   @Override
   public final void setValue(Object object, float value) {
      this.target.scale = value;
   }
}
