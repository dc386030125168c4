/*
 * Delivers one PlaybackParametersHolder either to a MediaPlayer, acting as a Consumer2, or to a
 * PlayerListener, acting as a Callback4.
 */
package unnamed;

public final class PlaybackParametersSetter implements Callback4, Consumer2 {
    public final int type;
    public final PlaybackParametersHolder playbackParameters;

    public PlaybackParametersSetter(PlaybackParametersHolder playbackParametersHolder, int type) {
        this.type = type;
        this.playbackParameters = playbackParametersHolder;
    }

    /**
     * Any argument that is not a MediaPlayer fails the cast with ClassCastException. The type
     * field plays no part here.
     */
    @Override
    public void accept(Object object) {
        PlaybackParametersHolder playbackParameters = this.playbackParameters;
        ((MediaPlayer) object).setPlaybackParameters(playbackParameters);
    }

    @Override
    public void invoke(Object object) {
        int type = this.type;
        PlaybackParametersHolder playbackParametersHolder = this.playbackParameters;
        PlayerListener playerListener = (PlayerListener) object;
        // Both branches make the same call, so every type value notifies the listener with the
        // stored holder.
        switch (type) {
            default: {
                playerListener.onPlaybackParametersChanged(playbackParametersHolder);
                return;
            }
            case 0: {
                playerListener.onPlaybackParametersChanged(playbackParametersHolder);
                return;
            }
        }
    }
}
