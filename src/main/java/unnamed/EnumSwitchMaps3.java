/*
 * Builds three static tables that map enum ordinals to small case numbers starting at 1, and an
 * ordinal with no entry stays 0. Each assignment sits in its own try, so a constant missing at run
 * time leaves only its slot at 0 instead of failing class loading.
 */
package unnamed;

/**
 * Ordinal lookup tables for switches over {@link BrandStyle}, {@link DividerStyle} and {@link ButtonType}.
 */
public abstract class EnumSwitchMaps3 {
    public static final int[] $SwitchMap$unnamed$BrandStyle;
    public static final int[] $SwitchMap$unnamed$DividerStyle;
    public static final int[] $SwitchMap$unnamed$ButtonStyle;

    static {
        // The table named for BrandStyle is sized and filled from VideoPlatform, and only Jw gets
        // a value, 1.
        int[] brandStyles = new int[com.fenvetix.pregbaby.api.model.VideoPlatform.values().length];
        try {
            brandStyles[com.fenvetix.pregbaby.api.model.VideoPlatform.Jw.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BrandStyle = brandStyles;
        // Example: the slot at Dotted's ordinal holds 2 and Leaf's holds 4.
        int[] dividerStyles = new int[ThematicBreakType.values().length];
        try {
            dividerStyles[ThematicBreakType.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dividerStyles[ThematicBreakType.Dotted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dividerStyles[ThematicBreakType.Dashed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dividerStyles[ThematicBreakType.Leaf.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DividerStyle = dividerStyles;
        // Indexed by ButtonType ordinals, though stored in the ButtonStyle field.
        int[] buttonStyles = new int[ButtonType.values().length];
        try {
            buttonStyles[ButtonType.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            buttonStyles[ButtonType.DefaultFullWidth.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            buttonStyles[ButtonType.Promo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            buttonStyles[ButtonType.Secondary.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ButtonStyle = buttonStyles;
    }
}
