/*
 * Click listener that runs the stored action on every click; both kind branches call it in the
 * same way, so kind does not change the behavior.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final Function0 action;
    public final int kind;

    public InvokeOnClickListener(int kind, Function0 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 function0 = this.action;
        switch (kind) {
            case 0:
                function0.invoke();
                break;
            default:
                function0.invoke();
                break;
        }
    }
}
