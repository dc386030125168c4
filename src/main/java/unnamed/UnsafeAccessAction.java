/*
 * Gets the sun.misc.Unsafe singleton by reflection. It is a PrivilegedExceptionAction, so run can
 * be passed to AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessAction implements PrivilegedExceptionAction {
   // Returns the first static field of Unsafe that holds an Unsafe instance
   public static Unsafe getUnsafe() throws IllegalAccessException {
      for (Field field : Unsafe.class.getDeclaredFields()) {
         // The field is not public, so it must be made accessible before get can read it.
         field.setAccessible(true);
         Object value = field.get(null);
         if (Unsafe.class.isInstance(value)) {
            return Unsafe.class.cast(value);
         }
      }

      // Null means no field held an Unsafe instance.
      return null;
   }

   @Override
   public final Object run() throws IllegalAccessException {
      return getUnsafe();
   }
}
