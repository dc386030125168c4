/*
 * Builds a log message only when invoked, combining operation and result into text chosen by kind.
 * Kind 0 reports a refreshUser call with operation as the user id, and kind 1 reports a success.
 * Every other kind gives the same "While executing operation" line.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier3 implements Function0 {
    public final int kind;
    public final String operation;
    public final ApiResult result;

    public LogMessageSupplier3(String operation, ApiResult apiResult, int kind) {
        this.kind = kind;
        this.operation = operation;
        this.result = apiResult;
    }

    @Override
    public final Object invoke() {
        // Concatenation renders the result with String.valueOf, so a null result appears as
        // "null".
        switch (this.kind) {
            case 0:
                return "refreshUser: userId=" + this.operation + ", result: " + this.result;
            case 1:
                return "Success result for operation: " + this.operation + " - " + this.result;
            case 2:
                return "While executing operation: " + this.operation + " - " + this.result;
            case 3:
                return "While executing operation: " + this.operation + " - " + this.result;
            default:
                return "While executing operation: " + this.operation + " - " + this.result;
        }
    }
}
