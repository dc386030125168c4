/*
 * Runs one playlist command on a media player, with id selecting the operation. mediaPosition is
 * turned into a player index through mediaControlListener.resolveIndex each time one is needed.
 */
package unnamed;

import java.util.List;

public final class MediaControllerAction implements PlayerCommand, ResultCallback7 {

    public final int id;
    public final MediaOwner mediaControlListener;
    public final int mediaPosition;

    public MediaControllerAction(MediaOwner mediaControlListener, int position, int mode) {
        this.id = mode;
        this.mediaControlListener = mediaControlListener;
        this.mediaPosition = position;
    }

    @Override // unnamed.PlayerCommand
    public void execute(MediaPlayer mediaPlayer, ControllerInfo controllerInfo) {
        // Id 0 seeks to the default position of the item at the resolved index; any other id
        // removes that item.
        switch (this.id) {
            case 0:
                mediaPlayer.seekToDefaultPosition(this.mediaControlListener.resolveIndex(
                        controllerInfo, mediaPlayer, this.mediaPosition));
                break;
            default:
                int resolvedIndex = this.mediaControlListener.resolveIndex(controllerInfo,
                        mediaPlayer, this.mediaPosition);
                mediaPlayer.removeMediaItem(resolvedIndex);
                break;
        }
    }

    @Override // unnamed.ResultCallback7
    public void handleResult(MediaPlayer mediaPlayer, ControllerInfo controllerInfo,
                              List list) {
        // Id 1 and every id other than 2 insert the list at the resolved index, so ids 0 and 1
        // behave the same here.
        switch (this.id) {
            case 1:
                mediaPlayer.addMediaItems(
                        this.mediaControlListener.resolveIndex(controllerInfo, mediaPlayer,
                                this.mediaPosition), list);
                break;
            case 2:
                int resolvedIndex = this.mediaControlListener.resolveIndex(controllerInfo,
                        mediaPlayer, this.mediaPosition);
                // A single item replaces just the resolved index and must be a LullabyTrack.
                // Otherwise the whole list replaces the range between the indices resolved for
                // mediaPosition and mediaPosition + 1; for position 3, that is between the
                // resolved indices of 3 and 4.
                if (list.size() == 1) {
                    mediaPlayer.replaceMediaItem(resolvedIndex, (LullabyTrack) list.get(0));
                    break;
                } else {
                    mediaPlayer.replaceMediaItems(resolvedIndex,
                            this.mediaControlListener.resolveIndex(controllerInfo, mediaPlayer,
                                    this.mediaPosition + 1), list);
                    break;
                }
            default:
                mediaPlayer.addMediaItems(
                        this.mediaControlListener.resolveIndex(controllerInfo, mediaPlayer,
                                this.mediaPosition), list);
                break;
        }
    }
}
