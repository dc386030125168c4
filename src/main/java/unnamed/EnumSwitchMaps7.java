package unnamed;

public abstract class EnumSwitchMaps7 {
    public static final int[] $SwitchMap$unnamed$CardLayout;
    public static final int[] $SwitchMap$unnamed$ButtonStyle;
    public static final int[] $SwitchMap$unnamed$DividerStyle;

    static {
        int[] layoutMap = new int[CardLayout.values().length];
        try {
            layoutMap[CardLayout.Standard.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            layoutMap[CardLayout.ProductRoundup.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$CardLayout = layoutMap;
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
        int[] dividerMap = new int[DividerStyle.values().length];
        try {
            dividerMap[DividerStyle.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            dividerMap[DividerStyle.Dotted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            dividerMap[DividerStyle.Dashed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            dividerMap[DividerStyle.Leaf.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DividerStyle = dividerMap;
    }
}
