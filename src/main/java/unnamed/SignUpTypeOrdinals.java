/*
 * Maps each SignUpOption ordinal to a case number for switch statements: SignUp is 1,
 * SignUpWithAcceptAll is 2 and SignUpWithSelection is 3, and any other slot stays 0.
 */
package unnamed;

public abstract class SignUpTypeOrdinals {
    public static final int[] $SwitchMap$unnamed$SignUpType;

    static {
        int[] is = new int[SignUpOption.values().length];
        // Each guard turns a missing constant into a 0 slot instead of a failed class
        // initialization.
        try {
            is[SignUpOption.SignUp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SignUpOption.SignUpWithAcceptAll.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SignUpOption.SignUpWithSelection.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SignUpType = is;
    }
}
