/*
 * Builds the main-thread coroutine dispatcher once, when the class initializes. It lists the
 * main-dispatcher factories, takes the first, and wraps the main Looper in a HandlerDispatcher
 * through an async Handler. Without a factory or a main looper it reports an illegal state and
 * leaves mainDispatcher null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1;

public abstract class MainDispatcherLoader {

    /**
     * Assigned once by the static block below; the first read of it runs that block, so a missing
     * factory or looper shows up at the first access of this class.
     */
    public static final HandlerDispatcher mainDispatcher;
    static {
        int processorCount = CoroutineSystemProps.processorCount;
        Object firstFactory = null;
        String property = null;

        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }

        if (property != null) {
            Boolean.parseBoolean(property);
        }

        Iterator iterator;
        try {
            iterator = Arrays.asList(new AndroidMainFactory[]{new AndroidMainFactory()}).iterator();
        } catch (Throwable e) {
            // Any failure while building the factory list surfaces as a ServiceConfigurationError
            // that keeps the original failure as its cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        iterator.getClass();
        SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1 sequence =
                new SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1(iterator);

        // ConstrainedOnceSequence allows only one iteration, so it is turned into a list right
        // away and only that list is read afterwards.
        Iterator factories = ((Iterable) SequenceUtils.toList(new ConstrainedOnceSequence<>(sequence)))
                .iterator();
        if (factories.hasNext()) {
            firstFactory = factories.next();
            // Factories after the first are only null-checked through getClass; the first one is
            // the one used.
            if (factories.hasNext()) {
                ((AndroidMainFactory) firstFactory).getClass();
                do {
                    ((AndroidMainFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        if ((AndroidMainFactory) firstFactory != null) {

            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                mainDispatcher = new HandlerDispatcher(Handlers.createAsync(mainLooper), false);
            } else {
                mainDispatcher = null;
                Logger3.throwIllegalState("The main looper is not available");
            }
        } else {
            mainDispatcher = null;
            Logger3.throwIllegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
    }
}
