/*
 * Static helpers that build a message from the given parts and throw IllegalStateException,
 * NullPointerException, RuntimeException or IllegalArgumentException. Only
 * setLayoutInDisplayCutoutMode returns normally. It writes a window's display-cutout mode.
 */
package unnamed;

import android.view.WindowManager;

/**
 * The app's throw helpers (R8 merged them into one class with media3 session callbacks, which stand in
 * DetachedPlayerListenerAdapter): each builds its message and throws.
 */
public final class PlayerListenerAdapter {

   private PlayerListenerAdapter() {
   }

   /**
    * E.g. index 2 and value x give the message Source subfield 2 is present but null: x.
    */
   public static void throwSubfieldNull(int index, Object value) {
      String message = "Source subfield " + index + " is present but null: " + value;
      throw new IllegalStateException(message);
   }

   public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
      // Only the params object is changed; nothing is applied to a window here.
      params.layoutInDisplayCutoutMode = mode;
   }

   public static void throwIllegalState(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      String message = builder.toString();
      throw new IllegalStateException(message.toString());
   }

   /**
    * The value sits between prefix and suffix, e.g. prefix n=, value 3 and suffix ! give n=3!.
    */
   public static void throwIllegalStateDetailed(Object value, String prefix, Object suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      String message = builder.toString();
      throw new IllegalStateException(message.toString());
   }

   public static void throwNullPointer(String message) {
      throw new NullPointerException(message);
   }

   /**
    * Appends to the caller's builder, so that builder is changed even though the method throws.
    */
   public static void throwRuntime(StringBuilder builder, Object value) {
      builder.append(value);
      String message = builder.toString();
      throw new RuntimeException(message);
   }

   public static void throwIllegalArgumentCause(Throwable cause) {
      throw new IllegalArgumentException(cause);
   }

   public static void throwIllegalArgument(Object value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      String message = builder.toString();
      throw new IllegalArgumentException(message.toString());
   }

}
