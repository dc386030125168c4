/*
 * Lookup table from InputTextType ordinals to the case numbers 1 to 4. The array is sized by
 * values(), so every ordinal indexes in range, and any constant not listed reads 0. Each write
 * catches NoSuchFieldError, so a constant absent at run time only leaves its own slot at 0.
 */
package unnamed;

public abstract class CharTypeSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$CharType;

    static {
        int[] map = new int[com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType.values().length];
        try {
            map[com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType.Numeric.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType.Alpha.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType.AlphaNumeric.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType.All.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CharType = map;
    }
}
