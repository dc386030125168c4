package unnamed;

public abstract class EditActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$EditAction;

    static {
        int[] map = new int[EditAction.values().length];
        try {
            map[EditAction.Delete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[EditAction.Edit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$EditAction = map;
    }
}
