/*
 * Applies one stored int to a player. The constructor takes the argument before the opcode, the
 * reverse of the field order.
 */
package unnamed;

/**
 * Applies a volume or repeat-mode command, chosen by the opcode, with a single int argument.
 */
public final class PlayerCommandConsumer implements Callback4, Consumer2 {
    public final int opcode;
    public final int argument;

    public PlayerCommandConsumer(
            final int argument,
            final int opcode
    ) {
        super();
        this.opcode = opcode;
        this.argument = argument;
    }

    @Override
    public void invoke(final Object o) {
        // invoke ignores the opcode and always reports argument as a repeat mode.
        final PlayerListener forwarder = (PlayerListener)o;
        final int repeatMode = argument;
        forwarder.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void accept(final Object o) {
        final int opcode = this.opcode;
        final int volume = argument;
        final MediaPlayer mediaPlayer = (MediaPlayer)o;
        // Example: new PlayerCommandConsumer(5, 2).accept(player) calls increaseDeviceVolume(5),
        // while opcode 0 or any unlisted value sets the volume to argument.
        switch (opcode) {
            case 3:
                mediaPlayer.setRepeatMode(volume);
                break;
            case 2:
                mediaPlayer.increaseDeviceVolume(volume);
                break;
            case 1:
                mediaPlayer.decreaseDeviceVolume(volume);
                break;
            default:
                mediaPlayer.setDeviceVolume(volume);
                break;
        }
    }
}
