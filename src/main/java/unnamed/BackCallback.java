/*
 * Runs a back action on a target chosen by kind, so one OnBackInvokedCallback type can wrap a
 * listener, a handler, a Kotlin function or a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        int kind = this.kind;
        Object target = this.target;
        // The target must match its kind, or the cast throws ClassCastException only when back is
        // invoked. Any kind other than 0 to 2 treats the target as a Runnable.
        switch (kind) {
            case 0:
                ((BackCallbackListener) target).onBack();
                return;
            case 1:
                ((BackInvocationHandler) target).handleBackInvoked();
                return;
            case 2:
                Function0 function = (Function0) target;
                function.getClass();
                function.invoke();
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
