/*
 * Two-argument consumer whose action is fixed by kind. Kind 2 sleeps for a milliseconds plus b
 * nanoseconds, and the other kinds pass both arguments to static helpers on AppendableJoiner,
 * FailableBiConsumer and TypeUtils. Any Throwable from a branch, checked or not, is rethrown
 * unchanged through sneakyThrow rather than wrapped.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import org.apache.commons.lang3.AppendableJoiner;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.reflect.TypeUtils;

public final class TypedFailableConsumer implements FailableBiConsumer {
    public final int kind;

    public TypedFailableConsumer(int n) {
        this.kind = n;
    }

    @Override
    public final void accept(Object a, Object b) {
        try {
            switch (this.kind) {
                case 0:
                    AppendableJoiner.a((Appendable)a, b);
                    break;
                case 1:
                    FailableBiConsumer.b(a, b);
                    break;
                case 2:
                    // The casts need a Long for the milliseconds and an Integer for the extra
                    // nanoseconds.
                    Thread.sleep((Long)a, (Integer)b);
                    break;
                case 3:
                    TypeUtils.c((Appendable)a, (Type)b);
                    break;
                case 4:
                    TypeUtils.a((Appendable)a, (TypeVariable)b);
                    break;
                default:
                    TypeUtils.e((Appendable)a, b);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without being declared or
        // wrapped; the method never returns normally.
        throw (T) thrown;
    }
}
