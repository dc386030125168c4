package unnamed;

public abstract class ClassValueSupport {
   // Whether java.lang.ClassValue can be loaded on this runtime.
   public static final boolean CLASS_VALUE_AVAILABLE;

   static {
      boolean available = false;
      try {
         Class.forName("java.lang.ClassValue");
         available = true;
      } catch (Throwable e) {
      }

      CLASS_VALUE_AVAILABLE = available;
   }
}
