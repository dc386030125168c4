package unnamed;

import android.os.Message;

/**
 * Runnable that always fails with an AssertionError naming the Message's what code. Kind 0 reports
 * an unknown handler message, and any other kind reports an unhandled stats message.
 */
public final class UnhandledMessageRunnable implements Runnable {
    public final int kind;
    public final Message message;

    public UnhandledMessageRunnable(Message message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                throw new AssertionError("Unknown handler message received: " + this.message.what);
            default:
                throw new AssertionError("Unhandled stats message." + this.message.what);
        }
    }
}
