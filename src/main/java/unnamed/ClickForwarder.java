/*
 * Adapts a DispatchFunction3 into a View.OnClickListener: each click hands the clicked view to the
 * handler's invoke, and any result of that call is ignored.
 */
package unnamed;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    public final int mode;
    public final DispatchFunction3 handler;

    /**
     * Takes the handler first and the mode second; a null handler is stored as is and only fails
     * when a click arrives.
     */
    public ClickForwarder(DispatchFunction3 dispatchFunction3, int i) {
        this.mode = i;
        this.handler = dispatchFunction3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        DispatchFunction3 dispatchFunction3 = this.handler;
        // Every mode forwards the clicked view to the handler.
        switch (i) {
            case 0:
                dispatchFunction3.invoke(view);
                break;
            default:
                dispatchFunction3.invoke(view);
                break;
        }
    }
}
