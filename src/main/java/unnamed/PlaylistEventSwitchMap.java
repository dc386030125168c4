/*
 * Maps each PlaylistEvent ordinal to a case number from 1 to 3 for a switch. If a constant is
 * missing at run time, the NoSuchFieldError is caught and that slot stays 0.
 */
package unnamed;

public abstract class PlaylistEventSwitchMap {

    public static final int[] $SwitchMap$unnamed$PlaylistEvent = new int[PlaylistEvent.values().length];

    static {
        try {
            $SwitchMap$unnamed$PlaylistEvent[PlaylistEvent.PLAYLIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlaylistEvent[PlaylistEvent.PLAYLIST_ITEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlaylistEvent[PlaylistEvent.PLAYLIST_COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
