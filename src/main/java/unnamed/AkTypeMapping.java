package unnamed;

// Lookup table from AppBrand ordinals to switch case numbers
public abstract class AkTypeMapping {
	
    public static final int[] $SwitchMap$unnamed$AppBrand;

    static {
        int[] is = new int[AppBrand.values().length];
        try {
            is[AppBrand.Fenvetix.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AppBrand.SSA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AppBrand = is;
    }
}
