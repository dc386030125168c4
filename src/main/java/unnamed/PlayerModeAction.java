/*
 * Controller command that sets the repeat mode (kind 0) or the shuffle flag (any other kind) on
 * the session's player wrapper. The stored int value is converted first. The controller argument
 * is not read.
 */
package unnamed;

public final class PlayerModeAction implements ResultListener {
   public final int kind;
   public final SessionBinder player;
   public final int value;

   public PlayerModeAction(SessionBinder player, int value, int kind) {
      this.kind = kind;
      this.player = player;
      this.value = value;
   }

   @Override
   public final void execute(ControllerDescriptor controller) {
      int kind = this.kind;
      int value = this.value;
      SessionBinder player = this.player;
      switch(kind) {
         case 0:
            player.sessionImpl.playerWrapper.setRepeatMode(PlayerConversions.toRepeatMode(value));
            break;
         default:
            player.sessionImpl.playerWrapper.setShuffleModeEnabled(PlayerConversions.toShuffleModeEnabled(value));
      }

   }
}
