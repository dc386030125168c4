/*
 * Wires a PlayerControlView's buttons and popups to its VideoPlayer and keeps the view in step
 * with player events. onClick matches the clicked view against the view's button fields. It runs
 * the matching player call only when the player reports the needed command as available, while the
 * four anchor views open a popup through controlView.e instead. onDismiss and onEvents feed back
 * into the view: the first restarts hide callbacks, and the second calls one refresh method per
 * group of event flags.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

public final class ControlViewListener implements PlayerListener, View.OnClickListener, PopupWindow.OnDismissListener {
   public final PlayerControlView controlView;

   public ControlViewListener(PlayerControlView controlView) {
      this.controlView = controlView;
   }

   @Override
   public void onClick(View view) {
      PlayerControlView controlView = this.controlView;
      ImageView imageAnchor = controlView.C;
      View thirdAnchor = controlView.H;
      View secondAnchor = controlView.G;
      View firstAnchor = controlView.F;
      ControlViewLayoutManager layoutManager = controlView.a;
      VideoPlayer player = controlView.J0;
      // With no player attached a click does nothing, not even restarting the hide callbacks.
      if (player != null) {
         layoutManager.resetHideCallbacks();
         if (controlView.t == view) {
            if (player.isCommandAvailable(9)) {
               player.seekToNext();
               return;
            }
         } else if (controlView.s == view) {
            if (player.isCommandAvailable(7)) {
               player.seekToPrevious();
               return;
            }
         } else if (controlView.v == view) {
            // Playback state 4 blocks forward seeking even when command 12 is available.
            if (player.getPlaybackState() != 4) {
               if (player.isCommandAvailable(12)) {
                  player.seekForward();
                  return;
               }
            }
         } else if (controlView.w == view) {
            if (player.isCommandAvailable(11)) {
               player.seekBack();
               return;
            }
         } else if (controlView.u == view) {
            // The same button plays or pauses. When PlayerUtil.shouldShowPlayButton, given N0,
            // says the play button is shown, the click goes to handlePlayButtonAction; otherwise
            // it pauses if command 1 is available.
            if (PlayerUtil.shouldShowPlayButton(player, controlView.N0)) {
               PlayerUtil.handlePlayButtonAction(player);
               return;
            }

            if (player.isCommandAvailable(1)) {
               player.pause();
               return;
            }
         } else if (controlView.z == view) {
            if (player.isCommandAvailable(15)) {
               int repeatMode = player.getRepeatMode();
               int repeatToggleModes = controlView.T0;
               int offset = 1;

               // picks the next repeat mode that is enabled, mode 0 always is
               while (offset <= 2) {
                  // Example: mode 0 with T0 = 2 tries 1 (bit 1 clear), then 2 (bit 2 set), and
                  // picks 2. From mode 2 the first candidate is 0. From mode 0 with neither bit
                  // set, both tries fail and the mode stays 0.
                  int candidate = (repeatMode + offset) % 3;
                  if (candidate == 0) {
                     repeatMode = candidate;
                     break;
                  }

                  if (candidate != 1) {
                     if (candidate == 2 && (repeatToggleModes & 2) != 0) {
                        repeatMode = candidate;
                        break;
                     }
                  } else if ((repeatToggleModes & 1) != 0) {
                     repeatMode = candidate;
                     break;
                  }

                  ++offset;
               }

               player.setRepeatMode(repeatMode);
               return;
            }
         } else if (controlView.A == view) {
            if (player.isCommandAvailable(14)) {
               player.setShuffleModeEnabled(player.getShuffleModeEnabled() ^ true);
               return;
            }
         } else {
            // Anchors remove the hide callbacks rather than reset them while their popup is shown.
            // The pairs are F with l, G with m, H with o and C with n.
            if (firstAnchor == view) {
               layoutManager.removeHideCallbacks();
               controlView.e(controlView.l, firstAnchor);
               return;
            }

            if (secondAnchor == view) {
               layoutManager.removeHideCallbacks();
               controlView.e(controlView.m, secondAnchor);
               return;
            }

            if (thirdAnchor == view) {
               layoutManager.removeHideCallbacks();
               controlView.e(controlView.o, thirdAnchor);
               return;
            }

            if (imageAnchor == view) {
               layoutManager.removeHideCallbacks();
               controlView.e(controlView.n, imageAnchor);
               return;
            }
         }
      }

   }

   @Override
   public void onDismiss() {
      PlayerControlView controlView = this.controlView;
      // Hide callbacks come back after a popup closes only when Z0 is set.
      if (controlView.Z0) {
         controlView.a.resetHideCallbacks();
      }

   }

   @Override
   public void onEvents(VideoPlayer player, ValueWrapper3 events) {
      EventFlags flags = events.key;
      PlayerControlView controlView = this.controlView;
      // Each check runs its refresh when the event set holds any listed flag. Flag 13 is in all
      // eight lists, so an event with it refreshes everything, and one event can trigger several
      // refreshes.
      if (flags.containsAny(4, 5, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.q();
      }

      if (flags.containsAny(4, 5, 7, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.s();
      }

      if (flags.containsAny(8, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.t();
      }

      if (flags.containsAny(9, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.v();
      }

      if (flags.containsAny(8, 9, 11, 0, 16, 17, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.p();
      }

      if (flags.containsAny(11, 0, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.w();
      }

      if (flags.containsAny(12, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.r();
      }

      if (flags.containsAny(2, 13)) {
         float[] speeds = PlayerControlView.a1;
         controlView.x();
      }

   }
}
