package unnamed;

public abstract class ToolSwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$EditorTool;

    static {
        int[] switchMap = new int[EditorTool.values().length];
        try {
            switchMap[EditorTool.Stickers.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditorTool.Emojis.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditorTool.Filter.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditorTool.Text.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditorTool.Brush.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[EditorTool.Eraser.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EditorTool = switchMap;
    }
}
