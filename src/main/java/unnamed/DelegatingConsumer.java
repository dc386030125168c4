/*
 * Adapts many kinds of target to a single Consumer. The mode fixed at construction picks how each
 * accepted value reaches the stored target: added to a collection, printed, applied as a function
 * or passed to a library helper. Both fields are final, so one instance always routes values the
 * same way.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.CharSet;
import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.arch.Processor;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.concurrent.MultiBackgroundInitializer;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.commons.lang3.time.FastDateParser;

public final class DelegatingConsumer implements Consumer {
    public final int mode;
    /**
     * Its runtime type must match the type the chosen mode casts it to, or accept throws
     * ClassCastException.
     */
    public final Object target;

    public DelegatingConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Modes 0, 4, 7, 8, 9 and 11 pass the target and the value to a static library method.
        // Modes 1, 2, 5, 6 and 10 call the target directly, and mode 3 applies a function and
        // discards its result.
        switch (this.mode) {
            case 0:
                ArchUtils.a((Processor) this.target, (String) obj);
                return;
            case 1:
                ((CharSet) this.target).add((String) obj);
                return;
            case 2:
                ((Collection) this.target).add(obj);
                return;
            case 3:
                ((Function) this.target).apply(obj);
                return;
            case 4:
                EnumUtils.a((EnumSet) this.target, (Enum) obj);
                return;
            case 5:
                ((PrintStream) this.target).println((String) obj);
                return;
            case 6:
                ((PrintWriter) this.target).println((String) obj);
                return;
            case 7:
                Failable.c((FailableConsumer) this.target, obj);
                return;
            case 8:
                FastDateParser.a((String) obj, (StringBuilder) this.target);
                return;
            case 9:
                Functions.i((Functions.FailableConsumer) this.target, obj);
                return;
            case 10:
                ((List) this.target).add((Method) obj);
                return;
            case 11:
                MultiBackgroundInitializer.b((ExecutorService) this.target, (BackgroundInitializer) obj);
                return;
            // Any mode outside 0 to 11, negative ones included, lands here and appends the value
            // to a StrBuilder target.
            default:
                ((StrBuilder) this.target).append(obj);
                return;
        }
    }
}
