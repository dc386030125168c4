/*
 * Delivers one PlaybackException to the PlayerListener passed as the callback argument. variant
 * chooses the method: 0 and 2 call onPlayerErrorChanged, while 1 and any other value call
 * onPlayerError.
 */
package unnamed;

import androidx.media3.common.PlaybackException;

public final class PlayerErrorEvent implements Callback4 {
    public final int variant;
    public final PlaybackException error;

    public PlayerErrorEvent(int i, PlaybackException playbackException) {
        this.variant = i;
        this.error = playbackException;
    }

    @Override // unnamed.Callback4
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((PlayerListener) obj).onPlayerErrorChanged(this.error);
                break;
            case 1:
                ((PlayerListener) obj).onPlayerError(this.error);
                break;
            case 2:
                ((PlayerListener) obj).onPlayerErrorChanged(this.error);
                break;
            default:
                ((PlayerListener) obj).onPlayerError(this.error);
                break;
        }
    }
}
