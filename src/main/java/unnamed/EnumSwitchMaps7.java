/*
 * Builds three lookup tables that turn an enum constant's ordinal into a small case number, so
 * switch statements can branch on slideshow type, button type and thematic break type. Each table
 * is sized to its enum's constant count and filled once, when the class loads. Slots that are
 * never assigned stay 0.
 */
package unnamed;

public abstract class EnumSwitchMaps7 {
    public static final int[] $SwitchMap$unnamed$CardLayout;
    public static final int[] $SwitchMap$unnamed$ButtonStyle;
    public static final int[] $SwitchMap$unnamed$DividerStyle;

    static {
        // Each assignment has its own NoSuchFieldError handler, so a constant missing at run time
        // only leaves its slot at 0 and does not stop the class from loading.
        int[] layoutMap = new int[com.fenvetix.pregbaby.api.model.article.Artifact.SlideShow.Type.values().length];
        try {
            layoutMap[com.fenvetix.pregbaby.api.model.article.Artifact.SlideShow.Type.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            layoutMap[com.fenvetix.pregbaby.api.model.article.Artifact.SlideShow.Type.ProductRoundup.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$CardLayout = layoutMap;
        // Default, DefaultFullWidth, Promo and Secondary map to 1 to 4 in that order. For example,
        // the slot at Promo.ordinal() holds 3.
        int[] buttonMap = new int[ButtonType.values().length];
        try {
            buttonMap[ButtonType.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            buttonMap[ButtonType.DefaultFullWidth.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            buttonMap[ButtonType.Promo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            buttonMap[ButtonType.Secondary.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ButtonStyle = buttonMap;
        int[] dividerMap = new int[ThematicBreakType.values().length];
        try {
            dividerMap[ThematicBreakType.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            dividerMap[ThematicBreakType.Dotted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            dividerMap[ThematicBreakType.Dashed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            dividerMap[ThematicBreakType.Leaf.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DividerStyle = dividerMap;
    }
}
