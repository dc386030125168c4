/*
 * Maps kotlinx.serialization WriteMode ordinals to switch case numbers: LIST 1, MAP 2, POLY_OBJ 3,
 * OBJ 4, and any other mode 0. Each lookup is guarded, so a constant absent at run time leaves its
 * slot at 0 instead of failing class initialization.
 */
package unnamed;

import kotlinx.serialization.json.internal.WriteMode;

public /* synthetic */ abstract class ValueTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ValueType;

    static {
        int[] ordinals = new int[WriteMode.values().length];
        try {
            ordinals[WriteMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WriteMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WriteMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WriteMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ValueType = ordinals;
    }
}
