/*
 * Runs one of several player-control actions on a click, chosen by action, and casts target to the
 * type that action expects; an action with no branch does nothing. Actions 5 and 7 rebuild the
 * player's track selection parameters and close a dialog, but only when a player exists and
 * reports command 29 as available. Action 6 acts by the row's adapter position.
 */
package unnamed

import android.view.View

import androidx.media3.ui.PlayerControlView
import com.fenvetix.pregnancytracker.R

/** media3 UI's player control view clicks (settings, track selection, playback speed items, overflow), R8 merged into ClickDispatcher3; split by role, a library internal (PlayerItemViewHolder, also media3's, constructs it). */
class PlayerControlClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            4 -> { val pcv = target as PlayerControlView; pcv.o(!pcv.K0) }
            5 -> { val dlg = target as TrackSelectionDialog; with(dlg.controlView) { val p = J0 ?: return@with
            if (p.isCommandAvailable(29)) { val sp = p.trackSelectionParameters
            p.trackSelectionParameters = sp.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()
            l.labels[1] = resources.getString(R.string.exo_track_selection_auto); q.dismiss() } } }
            6 -> { val vh = target as PlayerItemViewHolder; val pcv = vh.playerControlView
            val pos = vh.bindingAdapterPosition; val extras = pcv.F
            // Rows at positions 0 and 1 call e with different arguments but the same extras; any
            // other position only dismisses.
            when (pos) { 0 -> pcv.e(pcv.m, extras); 1 -> pcv.e(pcv.o, extras); else -> pcv.q.dismiss() } }
            7 -> { val dlg = target as TrackSelectionDialog; with(dlg.controlView) { val p = J0 ?: return@with
            if (p.isCommandAvailable(29)) { val sp = p.trackSelectionParameters
            p.trackSelectionParameters = sp.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(-3).setPreferredTextLanguage(null).setPreferredTextRoleFlags(0).build(); q.dismiss() } } }
            // The clicked view must be non-null here; a view whose id matches neither overflow
            // button only resets the controller.
            8 -> { val c = target as OverflowController; c.reset(); when { v!!.id == R.id.exo_overflow_show -> c.showAnimator.start(); v.id == R.id.exo_overflow_hide -> c.hideAnimator.start() } }
        }
    }
}
