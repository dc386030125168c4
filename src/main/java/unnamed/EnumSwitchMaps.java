/*
 * Maps enum ordinals to fixed case numbers (1, 2, 3) for switch statements over Gender and
 * MeasurementType, so the switches keep working if the enum constants are reordered. Each slot is
 * guarded by a NoSuchFieldError catch, so a missing constant leaves its slot at 0, the same as any
 * constant not listed.
 */
package unnamed;

import com.fenvetix.pregbaby.api.model.Gender;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$Gender;
    public static final int[] $SwitchMap$unnamed$MeasurementType;

    static {
        // Sized by values().length, so every ordinal has a slot. Example: if Male has ordinal 0,
        // then iArr[0] = 2.
        int[] iArr = new int[Gender.values().length];
        try {
            iArr[Gender.Female.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Gender.Male.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Gender.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$Gender = iArr;
        int[] iArr2 = new int[MeasurementType.values().length];
        try {
            iArr2[MeasurementType.Weight.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[MeasurementType.Height.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[MeasurementType.HeadSize.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$unnamed$MeasurementType = iArr2;
    }
}
