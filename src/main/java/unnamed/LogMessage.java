package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log line lazily, so the text is only formatted when invoke runs. kind picks the line:
 * 13 is the memory editor coming back without a memory, 15 a child birthdate that could not be
 * formatted for the analytics user context.
 */
public final class LogMessage implements Function0 {
    public final Object value;
    public final int kind;

    public LogMessage(int kind) {
        this(null, kind);
    }

    public LogMessage(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 13:
                return "Memory editor returned no memory";
            case 15:
                return "Could not format birthdate " + this.value;
            default:
                return "";
        }
    }
}
