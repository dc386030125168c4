/*
 * A java.util.function.Function whose behaviour is chosen by an integer fixed at construction.
 * Kinds 0 to 24 each apply one conversion, such as reading a name, calling toString, building a
 * table or listing declared methods. Any other kind wraps a Future with UncheckedFuture.on. The
 * argument is cast to the type each kind expects, so a mismatched argument throws
 * ClassCastException. Kinds 20 and 22 ignore the argument and return a new empty map on each call.
 */
package unnamed;

import com.google.common.collect.ImmutableTable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.RuntimeEnvironment;
import org.apache.commons.lang3.concurrent.UncheckedFuture;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.commons.lang3.text.StrBuilder;

public final class SwitchFunction2 implements Function {
    /**
     * Values outside 0 to 24 all fall to the default branch.
     */
    public final int kind;

    public SwitchFunction2(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                return UncheckedFuture.on((Future)o);
            }
            case 24: {
                return ((Thread)o).getName();
            }
            case 23: {
                return ((ThreadGroup)o).getName();
            }
            case 22: {
                return new HashMap();
            }
            case 21: {
                return ((ImmutableTable.Builder)o).build();
            }
            case 20: {
                return new WeakHashMap();
            }
            case 19: {
                // Kinds 19 and 13 differ on null: ObjectUtils.toString returns an empty string,
                // while Objects.toString returns "null".
                return ObjectUtils.toString(o);
            }
            case 18: {
                final TextBuilder textBuilder = (TextBuilder)o;
                final String finish = EncodingUtils.finish(textBuilder.buffer);
                // The builder's buffer is set to null after its text is taken, so the builder is
                // left with no buffer.
                textBuilder.buffer = null;
                return finish;
            }
            case 17: {
                return StrBuilder.b((Integer)o);
            }
            case 16: {
                return StrBuilder.c((Integer)o);
            }
            case 15: {
                return RuntimeEnvironment.c((String[])o);
            }
            case 14: {
                return RuntimeEnvironment.b((String)o);
            }
            case 13: {
                return Objects.toString(o);
            }
            case 12: {
                return ((Supplier)o).get();
            }
            case 11: {
                return ((org.jsoup.nodes.Node)o).getText();
            }
            case 10: {
                // Stream.of on the array streams its elements one by one; the array that kind 9
                // returns fits this input.
                return Stream.of((Method[])o);
            }
            case 9: {
                return ((Class)o).getDeclaredMethods();
            }
            case 8: {
                return MethodUtils.j((Integer)o);
            }
            case 7: {
                return ((Method)o).toString();
            }
            case 6: {
                // String.valueOf returns "null" for a null class instead of throwing, unlike kind
                // 7, which calls toString on the cast value directly.
                return String.valueOf((Class)o);
            }
            case 5: {
                return ((Locale)o).toString();
            }
            case 4: {
                return ((StringJoiner)o).toString();
            }
            case 3: {
                return ((StringBuilder)o).toString();
            }
            case 2: {
                return ((Field)o).getName();
            }
            case 1: {
                // name() returns the declared constant name, whatever toString an enum may
                // override.
                return ((Enum)o).name();
            }
            case 0: {
                return ((Candidate)o).getValue();
            }
        }
    }
}
