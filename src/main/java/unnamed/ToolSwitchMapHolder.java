/*
 * Maps each EditTool ordinal to a case number from 1 (Stickers) to 6 (Eraser) for switch
 * statements; tools not listed keep 0.
 */
package unnamed;

public abstract class ToolSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$EditorTool;

    static {
        int[] switchMap = new int[EditTool.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0 while the rest still fill.
        try {
            switchMap[EditTool.Stickers.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditTool.Emojis.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditTool.Filter.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditTool.Text.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditTool.Brush.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditTool.Eraser.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EditorTool = switchMap;
    }
}
