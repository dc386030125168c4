/*
 * Wraps a function and picks how to apply it by an int kind: kind 0 calls it directly on an enum
 * value, and any other kind routes the call through Memoizer.c.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.lang3.concurrent.Memoizer;

public final class FunctionAdapter2 implements Function {
    public final int kind;
    public final Function function;

    public FunctionAdapter2(Function function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object value2) {
        int kind = this.kind;
        Function function = this.function;
        switch (kind) {
            case 0:
                // The value is cast to Enum first, so a non-enum argument throws
                // ClassCastException before the wrapped function runs.
                return function.apply((Enum) value2);
            default:
                return Memoizer.c(function, value2);
        }
    }
}
