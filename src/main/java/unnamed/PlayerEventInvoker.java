/*
 * Forwards one kind of player change to a listener. eventType, fixed at construction, selects
 * which PlayerListener callback invoke calls, and the arguments come from the DependencyHolder
 * source. Values are read from source when invoke runs, not when the invoker is built.
 */
package unnamed;

public final class PlayerEventInvoker implements Callback4 {

    public final int eventType;

    public final DependencyHolder source;

    public PlayerEventInvoker(DependencyHolder source, int eventType) {
        super();
        this.eventType = eventType;
        this.source = source;
    }

    @Override
    public final void invoke(Object obj) {
        int eventType = this.eventType;
        DependencyHolder source = this.source;
        // The argument must be a PlayerListener, and for every type except 2, source.primary must
        // be a kd7; otherwise the casts throw. Type 2 reads source.quaternary as an lc7 instead.
        // Any eventType outside 0 to 10 falls through to onAudioAttributesChanged.
        switch (eventType) {
            case 0:
                ((PlayerListener)obj).onDeviceInfoChanged(((kd7) source.primary).q);
                return;
            case 1:
                // Example: eventType 1 reads fields r and s of the same state object and passes
                // both to onDeviceVolumeChanged in one call.
                kd7 state = (kd7)source.primary;
                ((PlayerListener)obj).onDeviceVolumeChanged(state.r, state.s);
                return;
            case 2:
                ((PlayerListener)obj).onAvailableCommandsChanged(
                        (lc7) source.quaternary);
                return;
            case 3:
                kd7 state_3 = (kd7)source.primary;
                ((PlayerListener)obj).onTimelineChanged(
                        state_3.j,
                        state_3.k);
                return;
            case 4:
                ((PlayerListener)obj).onPlaylistMetadataChanged(
                        ((kd7) source.primary).m);
                return;
            case 5:
                ((PlayerListener)obj).onPlaybackStateChanged(
                        ((kd7) source.primary).y);
                return;
            // Type 6 always passes the fixed value 4 as the second argument, whatever the state
            // holds.
            case 6:
                ((PlayerListener)obj).onPlayWhenReadyChanged(
                        ((kd7) source.primary).t,
                        4);
                return;
            case 7:
                ((PlayerListener)obj).onIsPlayingChanged(
                        ((kd7) source.primary).v);
                return;
            case 8:
                ((PlayerListener)obj).onPlaybackParametersChanged(
                        ((kd7) source.primary).g);
                return;
            case 9:
                ((PlayerListener)obj).onRepeatModeChanged(
                        ((kd7) source.primary).h);
                return;
            case 10:
                ((PlayerListener)obj).onShuffleModeEnabledChanged(
                        ((kd7) source.primary).i);
                return;
            default:
                ((PlayerListener)obj).onAudioAttributesChanged(
                        ((kd7) source.primary).o);
                return;
        }
    }
}
