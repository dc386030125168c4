/*
 * Maps each TokenType ordinal to a case number for switches over TokenType: Comment 1, Doctype 2,
 * StartTag 3, EndTag 4, Character 5, EOF 6.
 */
package unnamed;

public abstract class TokenTypeMapping {
    /**
     * The array is sized to the enum at class load, and its slots start at 0. Each assignment is
     * wrapped so that a constant missing at run time raises a NoSuchFieldError that is caught,
     * leaving its slot 0 so it matches no case.
     */
    public static final int[] $SwitchMap$unnamed$TokenType = new int[TokenType.values().length];

    static {
        try {
            $SwitchMap$unnamed$TokenType[TokenType.Comment.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.Doctype.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.StartTag.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.EndTag.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.Character.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TokenType[TokenType.EOF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
