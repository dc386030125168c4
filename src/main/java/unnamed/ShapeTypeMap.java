package unnamed;

public abstract class ShapeTypeMap {
    public static final int[] $SwitchMap$unnamed$PolystarType = new int[PolystarType.values().length];

    static {
        try {
            $SwitchMap$unnamed$PolystarType[PolystarType.STAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PolystarType[PolystarType.POLYGON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
