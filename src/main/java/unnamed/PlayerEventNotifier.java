/*
 * Delivers one player event to a PlayerListener target, with kind choosing the callback and the
 * stored PlaybackState and Integer supplying its arguments.
 */
package unnamed;

public final class PlayerEventNotifier implements Callback4 {
    public final int kind;

    public final PlaybackState state;

    public final Integer value;

    public PlayerEventNotifier(PlaybackState state, Integer value, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = value;
    }

    @Override
    public final void invoke(final Object target) {
        // Any kind other than 0 or 1 reports playWhenReady; a target that is not a PlayerListener
        // fails the cast.
        switch (this.kind) {
            case 0:
                ((PlayerListener) target).onTimelineChanged(state.timeline, value);
                return;
            case 1:
                ((PlayerListener) target).onPositionDiscontinuity(state.periodIndex, state.windowIndex, value);
                return;
            default:
                ((PlayerListener) target).onPlayWhenReadyChanged(state.playWhenReady, value);
        }
    }
}
