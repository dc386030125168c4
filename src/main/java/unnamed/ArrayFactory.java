/*
 * Turns a typed array into an IntFunction: apply passes the stored array and the requested index
 * to a static helper chosen by kind, casting the array to the element type that kind expects.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.Functions;

public final class ArrayFactory implements IntFunction {
    public final int kind;
    public final Object array;

    public ArrayFactory(Object array, int kind) {
        this.kind = kind;
        this.array = array;
    }

    @Override
    public final Object apply(int index) {
        // kind must match the array's runtime type or the cast throws ClassCastException; 0 to 8
        // cover float, char, int, boolean, double, long, short, byte and Object arrays, and any
        // other value is read as a FailableRunnable array.
        switch (this.kind) {
            case 0: return ArrayUtils.w((float[]) array, index);
            case 1: return ArrayUtils.s((char[]) array, index);
            case 2:
                return ArrayUtils.h((int[]) array, index);
            case 3:
                return ArrayUtils.q((boolean[]) array, index);
            case 4:
                return ArrayUtils.l((double[]) array, index);
            case 5:
                return ArrayUtils.a((long[]) array, index);
            case 6:
                return ArrayUtils.n((short[]) array, index);
            case 7:
                return ArrayUtils.x(index, (byte[]) array);
            case 8:
                return ClassUtils.h(index, (Object[]) array);
            default:
                return Functions.q((Functions.FailableRunnable[]) array, index);
        }
    }
}
