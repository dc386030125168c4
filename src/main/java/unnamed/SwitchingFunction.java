/*
 * A java.util.function.Function that joins a target, stored at construction, with the argument
 * given to apply, in a call chosen by the kind. Each branch casts the target to a fixed type, so a
 * target or argument of the wrong type throws ClassCastException. Kind 0 casts the argument
 * through the target Class. Kind 8 has the target BitReader read at an offset that the argument
 * supplies. The other kinds pass both values to library helpers.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.Multiset;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.stream.Streams;

public final class SwitchingFunction implements Function {
    public final int kind;
    public final Object target;

    public SwitchingFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Class.cast throws ClassCastException when the node is not an instance of the
                // target class, and returns null for a null argument.
                return ((Class) this.target).cast((HtmlNode) obj);
            case 1:
                return ExceptionUtils.a((String) obj, (Throwable) this.target);
            case 2:
                return Failable.s((FailableFunction) this.target, obj);
            case 3:
                return Functions.n((Functions.FailableFunction) this.target, obj);
            case 4:
                return ImmutableSortedMultiset.e((Comparator) this.target, (Multiset) obj);
            case 5:
                return Memoizer.d((Computable) this.target, obj);
            case 6:
                return Streams.ArrayCollector.b((Streams.ArrayCollector) this.target, (List) obj);
            case 7:
                return org.apache.commons.lang3.Streams.ArrayCollector.b((org.apache.commons.lang3.Streams.ArrayCollector) this.target, (List) obj);
            case 8:
                BitReader bitReader = (BitReader) this.target;
                OffsetSource offsetSource = (OffsetSource) obj;
                // Null-checks the reader before it is used.
                bitReader.getClass();
                // The argument computes the offset, given the reader itself, and the reader then
                // reads at that offset.
                return bitReader.readAt(offsetSource.getOffset(bitReader));
            default:
                // Every kind outside 0–8, negative ones included, takes this branch.
                return com.microsoft.clarity.g.a0.a((Function1) this.target, obj);
        }
    }
}
