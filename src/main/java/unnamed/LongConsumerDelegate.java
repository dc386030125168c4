/*
 * Implements FailableLongConsumer by handing each long to the interface's static method b.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongConsumer;

public final class LongConsumerDelegate implements FailableLongConsumer {
    @Override
    public final void accept(long j) {
        FailableLongConsumer.b(j);
    }
}
