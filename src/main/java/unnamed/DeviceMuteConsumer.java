/*
 * Consumer that casts its argument to PlaybackPlayer and sets its device mute state from the
 * stored flag, passing the stored flags along.
 */
package unnamed;

public final class DeviceMuteConsumer implements Consumer2 {

   public final boolean muted;

   public final int flags;

   public DeviceMuteConsumer(boolean muted, int flags) {
      this.muted = muted;
      this.flags = flags;
   }

   @Override
   public final void accept(Object player) {
      int flags = this.flags;
      ((PlaybackPlayer)player).setDeviceMuted(this.muted, flags);
   }
}
