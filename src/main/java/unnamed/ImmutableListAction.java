/*
 * Session task that adds a single lullaby track to the media session on behalf of a controller,
 * wrapping it in a one-element immutable list and returning the session's result.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class ImmutableListAction implements SessionTask {
    
    public final int mode;
    
    public final LullabyTrack target;
    
    public ImmutableListAction(int mode, LullabyTrack target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(MediaSessionImpl mediaSession, ControllerInfo controllerInfo, int sequence) {
        int mode = this.mode;
        LullabyTrack target = this.target;

        // Every branch passes the same one-track list to addMediaItems, so any mode value leads to
        // the same call.
        switch (mode) {
            case 0:
                ImmutableList<LullabyTrack> of = ImmutableList.of(target);
                return mediaSession.addMediaItems(controllerInfo, of);
            case 1:
                ImmutableList<LullabyTrack> of2 = ImmutableList.of(target);
                return mediaSession.addMediaItems(controllerInfo, of2);
            default:
                ImmutableList<LullabyTrack> of3 = ImmutableList.of(target);
                return mediaSession.addMediaItems(controllerInfo, of3);
        }
    }
}
