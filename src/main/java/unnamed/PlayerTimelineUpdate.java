/*
 * Runnable that pushes a player's state to a session host's callbacks. Every kind reports freshly
 * built player info, and kind 0 also reports a timeline.
 */
package unnamed;

public final class PlayerTimelineUpdate implements Runnable {
   public final int kind;
   public final PlayerSessionHost host;
   public final PlaybackPlayer player;

   public PlayerTimelineUpdate(PlayerSessionHost host, PlaybackPlayer player, int kind) {
      this.kind = kind;
      this.host = host;
      this.player = player;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      PlaybackPlayer player = this.player;
      PlayerSessionHost host = this.host;
      switch(kind) {
      case 0:
         host.infoCallback.onPlayerInfoChanged(host.buildPlayerInfo(player));
         // When the available commands include 17, the player's current timeline is sent;
         // otherwise the host receives BaseTimeline.EMPTY.
         host.timelineCallback.onTimelineChanged(player.getAvailableCommands().contains(17) ? player.getCurrentTimeline() : BaseTimeline.EMPTY);
         return;
      default:
         host.infoCallback.onPlayerInfoChanged(host.buildPlayerInfo(player));
         return;
      }
   }
}
