/*
 * Delivers one float to a player or a listener. As a consumer, mode 1 sets playback speed and any
 * other mode sets volume; as a callback it always reports the value to a PlayerListener as a
 * volume change.
 */
package unnamed;

public final class PlayerSetter implements Callback4, Consumer2 {
    public final int mode;
    public final float value;

    public PlayerSetter(float value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        float f = this.value;
        PlaybackControl player = (PlaybackControl) obj;
        switch (mode) {
            case 1:
                player.setPlaybackSpeed(f);
                return;
            default:
                player.setVolume(f);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        float f = this.value;
        ((PlayerListener) obj).onVolumeChanged(f);
    }
}
