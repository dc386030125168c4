/*
 * A JsCallback that runs one of three behaviours chosen by mode, with its three Object fields cast
 * differently in each mode. Mode 0 removes listeners[0] from the session's upgrade and
 * upgradeError events, then runs the fallback. Mode 1 runs the callback if the target's state is
 * enabled, and the fallback otherwise. Any other mode runs a pending runnable at most once and
 * posts disposal of a connection. The call arguments are ignored.
 */
package unnamed;

public final class SwitchableCallback implements JsCallback {
    public final int mode;
    public final Object target;
    public final Object callback;
    public final Object fallback;

    /**
     * Builds mode 1. The enabled flag is read on each call, not here.
     */
    public SwitchableCallback(ConditionalAction target, TaskRunnable3 callback, ConditionalAction fallback) {
        this.mode = 1;
        this.target = target;
        this.callback = callback;
        this.fallback = fallback;
    }

    @Override
    public final void call(Object... args) {
        int mode = this.mode;
        Object target = this.target;
        Object callback = this.callback;
        Object fallback = this.fallback;
        switch (mode) {
            case 0: {
                TypedHolder session = (SocketSession) callback;
                JsCallback[] listeners = (JsCallback[]) target;
                session.removeListener("upgrade", listeners[0]);
                session.removeListener("upgradeError", listeners[0]);
                ((ConditionalAction) fallback).run();
                return;
            }
            case 1: {
                if (((ConditionalAction) target).state.enabled) {
                    ((TaskRunnable3) callback).run();
                } else {
                    ((ConditionalAction) fallback).run();
                }
                return;
            }
            default: {
                ConnectionBase[] connectionBaseArray = (ConnectionBase[]) fallback;
                boolean[] handled = (boolean[]) callback;
                // runs the pending action only once, then disposes the connection
                if (!handled[0]) {
                    // The flag is set before the runnable runs, so a later or nested call skips
                    // this block.
                    handled[0] = true;
                    ((Runnable[]) target)[0].run();
                    ConnectionBase connection = connectionBaseArray[0];
                    MainThreadExecutor2.post(new DisposeTask(connection, 1));
                    // Clearing the slot after posting means the array no longer holds the
                    // connection.
                    connectionBaseArray[0] = null;
                }
                return;
            }
        }
    }

    public SwitchableCallback(Object callback, Object[] target, Object fallback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.target = target;
        this.fallback = fallback;
    }
}
