/*
 * Maps each AnswerResult ordinal to a fixed switch case number (Incorrect 1, IncorrectPosition 2,
 * Correct 3). Any other slot stays 0, and a constant missing at run time is skipped through
 * NoSuchFieldError.
 */
package unnamed;

public abstract class AnswerResultSwitchMap {
    public static final int[] $SwitchMap$unnamed$AnswerResult;

    static {
        int[] iArr = new int[AnswerResult.values().length];
        try {
            iArr[AnswerResult.Incorrect.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AnswerResult.IncorrectPosition.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AnswerResult.Correct.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$AnswerResult = iArr;
    }
}
