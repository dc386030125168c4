/*
 * Two arrays, each sized to its enum's constant count, are filled at class initialization with
 * case numbers 1 to 3, and constants left unlisted keep 0.
 */
package unnamed;

// Ordinal lookup tables for switches over the proto type enums.
public abstract class ProtoTypeSwitchMaps {
    /**
     * Static initializers run in textual order, so this array exists before the block below fills
     * it.
     */
    public static final int[] $SwitchMap$unnamed$ProtoJavaType = new int[ProtoJavaType.values().length];
    public static final int[] $SwitchMap$unnamed$ProtoFieldType$CollectionKind;

    static {
        try {
            // BYTE_STRING, MESSAGE and STRING map to 1, 2 and 3; a missing constant's
            // NoSuchFieldError only leaves its slot 0.
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoJavaType[ProtoJavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // MAP, VECTOR and SCALAR map to 1, 2 and 3 in the same way.
        $SwitchMap$unnamed$ProtoFieldType$CollectionKind = new int[ProtoFieldType.CollectionKind.values().length];
        try {
            $SwitchMap$unnamed$ProtoFieldType$CollectionKind[ProtoFieldType.CollectionKind.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoFieldType$CollectionKind[ProtoFieldType.CollectionKind.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ProtoFieldType$CollectionKind[ProtoFieldType.CollectionKind.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
