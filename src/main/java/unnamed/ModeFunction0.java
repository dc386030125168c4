/*
 * Wraps a Kotlin no-argument function, and the action value chosen at construction decides how
 * invoke treats it. Action 0 passes the function itself to Handshake.a and returns that result;
 * any other action calls the function, drops its value and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class ModeFunction0 implements Function0 {
    public final int action;

    public final Function0 function;

    public ModeFunction0(int action, Function0 function0) {
        this.action = action;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        final Function0 function0 = this.function;
        switch (action) {
            case 0:
                return Handshake.a(function0);
            default:
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
