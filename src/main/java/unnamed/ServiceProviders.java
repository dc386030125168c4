/*
 * Builds, once at class load, a list of exception handler elements holding a single
 * PreHandlerExceptionHandler, and turns a failure while creating it into a
 * ServiceConfigurationError. The one-shot sequence is copied into a list so the collection can be
 * iterated more than once.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1;

public abstract class ServiceProviders {
    public static final Collection providers;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new ExceptionHandlerElement[]{new PreHandlerExceptionHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        it.getClass();
        SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1 sequence = new SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1(it);
        providers = (Collection) SequenceFactory.toList(new ConstrainedOnceSequence<>(sequence));
    }
}
