/*
 * Seek-policy delegate that passes version and both keys to the base class but throws
 * IllegalStateException from each of its seven overridden callbacks. It can only be used where
 * none of these callbacks is ever invoked.
 */
package unnamed;

public final class NoOpDelegate extends BaseSeekPolicy {
   public NoOpDelegate(int version, String key, String fallbackKey) {
      super(version, key, fallbackKey);
   }

   @Override
   public final void onStart(Database database) {
      // A null database first fails here with NullPointerException, before the
      // IllegalStateException; every other callback below follows the same order.
      database.getClass();
      throw new IllegalStateException("NOP delegate should never be called");
   }

   @Override
   public final void onStop(Database database) {
      database.getClass();
      throw new IllegalStateException("NOP delegate should never be called");
   }

   @Override
   public final void onPause(Database database) {
      database.getClass();
      throw new IllegalStateException("NOP delegate should never be called");
   }

   @Override
   public final void onResume(Database database) {
      database.getClass();
      throw new IllegalStateException("NOP delegate should never be called");
   }

   @Override
   public final void onDestroy(Database database) {
      database.getClass();
      throw new IllegalStateException("NOP delegate should never be called");
   }

   @Override
   public final void onCreate(Database database) {
      database.getClass();
      throw new IllegalStateException("NOP delegate should never be called");
   }

   @Override
   public final DelegateResult createSession(Database database) {
      database.getClass();
      throw new IllegalStateException("NOP delegate should never be called");
   }
}
