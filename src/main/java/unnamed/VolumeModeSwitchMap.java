/*
 * Maps VolumeMode ordinals to switch case numbers, MUTE to 1 and VOLUME to 2; any other constant
 * reads 0.
 */
package unnamed;

public abstract class VolumeModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$VolumeMode = new int[VolumeMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$VolumeMode[VolumeMode.MUTE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$VolumeMode[VolumeMode.VOLUME.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
