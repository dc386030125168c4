/*
 * Maps ItemAction ordinals to case numbers, 1 for Delete and 2 for Edit; other ordinals stay 0,
 * and a missing constant is skipped.
 */
package unnamed;

public abstract class EditActionSwitchMap {
    public static final int[] $SwitchMap$unnamed$EditAction;

    static {
        int[] map = new int[ItemAction.values().length];
        try {
            map[ItemAction.Delete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ItemAction.Edit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$EditAction = map;
    }
}
