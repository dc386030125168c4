/*
 * Packs two int arguments with a kind so that one object can act on a player or notify a listener.
 * accept applies them to a MediaPlayer, as a device-volume change for kind 1 or a media-item move
 * otherwise, and invoke reports them to a PlayerListener as a surface size.
 */
package unnamed;

public final class PlayerCommand implements Callback4, Consumer2 {
    public final int kind;
    public final int firstArg;
    public final int secondArg;

    /**
     * Note the order: both values come before kind.
     */
    public PlayerCommand(int firstArg, int secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                ((MediaPlayer) obj).setDeviceVolume(this.firstArg, this.secondArg);
                break;
            default:
                ((MediaPlayer) obj).moveMediaItem(this.firstArg, this.secondArg);
                break;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((PlayerListener) obj).onSurfaceSizeChanged(this.firstArg, this.secondArg);
    }
}
