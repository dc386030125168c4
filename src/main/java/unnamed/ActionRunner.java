/*
 * Deferred callback that refreshes the held ListController when invoked; mode 0 returns Unit and
 * every other mode returns Boolean.TRUE, so one class serves callers expecting either result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int mode;
    public final ListController target;

    public ActionRunner(ListController listController, int i) {
        this.mode = i;
        this.target = listController;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ListController listController = this.target;
        switch (mode) {
            case 0:
                listController.refresh();
                return Unit.INSTANCE;
            default:
                listController.refresh();
                return Boolean.TRUE;
        }
    }
}
