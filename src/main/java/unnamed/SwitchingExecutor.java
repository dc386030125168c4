/*
 * Runs commands in one of two ways set by mode. Mode 0 wraps each command in a RunnableWrapper and
 * hands it to the Executor stored in mExecutor. Any other mode posts the command unwrapped to the
 * mainHandler of a TaskExecutor stored there.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    public final int mode;
    /**
     * Typed as Object because its class depends on mode; a mismatched object throws
     * ClassCastException on the first execute.
     */
    public final Object mExecutor;

    public SwitchingExecutor(Object executor, int mode) {
        this.mode = mode;
        mExecutor = executor;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                ((Executor) mExecutor).execute(new RunnableWrapper(command, 2));
                return;
            default:
                ((TaskExecutor) mExecutor).mainHandler.post(command);
                return;
        }
    }
}
