/*
 * Handles a click on a playlist row. In selection mode the row is selected. Otherwise, if playback
 * is not ready, the position is posted as pending and a "play" command is sent. Once playback is
 * ready, play starts at the position directly. The two actions differ only in selection mode,
 * where the non-zero action shifts the position by one when the adapter has a header.
 */
package unnamed;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    public final PlaylistAdapter host;
    public final int position;
    public final int action;

    public ClickActionListener(PlaylistAdapter host, int position, int type) {
        this.action = type;
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                PlayerViewModel viewModel = this.host.viewModel;
                if (this.host.selectionMode) {
                    viewModel.selectItem(this.position);
                } else if (!((Boolean) viewModel.playbackReady.getValue()).booleanValue()) {
                    viewModel.pendingPosition.post(this.position);
                    viewModel.sendCommand("play");
                } else {
                    viewModel.playAt(this.position);
                }
                break;
            }
            default: {
                PlayerViewModel viewModel2 = this.host.viewModel;
                if (this.host.selectionMode) {
                    // With a header, the selected index is one higher than the row position: row 3
                    // selects item 4.
                    viewModel2.selectItem(this.host.hasHeader ? this.position + 1 : this.position);
                } else if (!((Boolean) viewModel2.playbackReady.getValue()).booleanValue()) {
                    viewModel2.pendingPosition.post(this.position);
                    viewModel2.sendCommand("play");
                } else {
                    viewModel2.playAt(this.position);
                }
                break;
            }
        }
    }
}
