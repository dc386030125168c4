/*
 * Maps PlaybackAction ordinals to case numbers (OPEN 1, CLOSE 2, PLAY 3) for switches over
 * PlaybackAction. Any other slot, or one for a constant missing at run time, keeps 0.
 */
package unnamed;

public abstract class PlaybackActionMapping {
    public static final int[] $SwitchMap$unnamed$PlaybackAction = new int[PlaybackAction.values().length];

    static {
        try {
            $SwitchMap$unnamed$PlaybackAction[PlaybackAction.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PlaybackAction[PlaybackAction.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$PlaybackAction[PlaybackAction.PLAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
