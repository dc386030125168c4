/*
 * Maps PopularitySource ordinals to switch case numbers: Fenvetix 1, SSA 2, others 0.
 */
package unnamed;

// Lookup table from AppBrand ordinals to switch case numbers
public abstract class AkTypeMapping {
	
    public static final int[] $SwitchMap$unnamed$AppBrand;

    static {
        int[] is = new int[PopularitySource.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is ignored so its slot
        // stays 0.
        try {
            is[PopularitySource.Fenvetix.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PopularitySource.SSA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AppBrand = is;
    }
}
