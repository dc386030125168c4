/*
 * Handles clicks on next-up view controls. Action 0 dismisses the prompt, and any other action
 * plays the upcoming item. Both paths work on the NextUpController in the view's f field and
 * finish by setting it hidden.
 */
package unnamed;

import android.view.View;

import com.jwplayer.ui.views.NextUpView;

public final class NextUpClickListener implements View.OnClickListener {
    /**
     * 0 means dismiss; every other value runs the play path.
     */
    public final int action;
    public final NextUpView nextUpView;

    @Override
    public final void onClick(View view) {
        NextUpView nextUpView = this.nextUpView;
        switch (this.action) {
            case 0:
                NextUpController nextUpController = nextUpView.f;
                nextUpController.setShown(Boolean.FALSE);
                // Only this action marks the controller as dismissed, after hiding it.
                nextUpController.dismissed = true;
                return;
            default:
                NextUpController nextUpController2 = nextUpView.f;
                // Related items are used only when related playback is enabled and the related
                // list has at least one entry. Otherwise, the playlist entry at nextIndex is
                // played.
                if (!nextUpController2.relatedEnabled || nextUpController2.relatedItems.size() <= 0) {
                    // The click is tracked as "nextup" before playback starts, with the same
                    // index, trigger type and feed source in both branches.
                    nextUpController2.tracker.trackClick("nextup", nextUpController2.nextIndex, nextUpController2.getTriggerType(), (PlaylistEntry) nextUpController2.playlist.get(nextUpController2.nextIndex), nextUpController2.feedSource);
                    nextUpController2.playlistController.playAt(nextUpController2.nextIndex);
                } else {
                    // Here nextIndex indexes the related list, while the other branch uses it on
                    // the playlist.
                    PlaylistEntry playlistEntry = (PlaylistEntry) nextUpController2.relatedItems.get(nextUpController2.nextIndex);
                    nextUpController2.tracker.trackClick("nextup", nextUpController2.nextIndex, nextUpController2.getTriggerType(), playlistEntry, nextUpController2.feedSource);
                    nextUpController2.relatedController.playRelated(playlistEntry, nextUpController2.nextIndex, nextUpController2.playReason);
                }
                nextUpController2.setShown(Boolean.FALSE);
                return;
        }
    }

    public NextUpClickListener(NextUpView nextUpView, int action) {
        this.action = action;
        this.nextUpView = nextUpView;
    }
}
