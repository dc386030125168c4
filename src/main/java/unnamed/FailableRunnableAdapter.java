/*
 * Adapts a stored target and an int index into a failable runnable, choosing by kind between two
 * static helpers from Apache Commons Lang.
 */
package unnamed;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableRunnable;

public final class FailableRunnableAdapter implements FailableRunnable
{
    /**
     * Kind 0 treats target as a FailableIntConsumer passed to Failable.l. Any other kind treats it
     * as an array of Functions.FailableRunnable, passed with the index to Functions.m.
     */
    public final int kind;
    public final Object target;
    public final int index;
    
    public FailableRunnableAdapter(final Object target, final int index, final int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                Functions.m((Functions.FailableRunnable[])this.target, this.index);
                return;
            }
            case 0: {
                Failable.l((FailableIntConsumer)this.target, this.index);
                return;
            }
        }
    }
}
