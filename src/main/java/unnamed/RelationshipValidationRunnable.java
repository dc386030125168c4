/*
 * Captures one relationship validation outcome and, when run, passes relation, origin, result and
 * extras unchanged to the host's callback.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationRunnable implements Runnable {
    public final ValidationCallbackHolder host;
    public final int relation;
    public final Uri origin;
    public final boolean result;
    public final Bundle extras;

    public RelationshipValidationRunnable(final ValidationCallbackHolder host, final int relation, final Uri origin, final boolean result, final Bundle extras) {
        this.host = host;
        this.relation = relation;
        this.origin = origin;
        this.result = result;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // host.callback is read at run time, not at construction, so whichever callback is in
        // place when the task runs receives the result.
        this.host.callback.onRelationshipValidationResult(this.relation, this.origin, this.result, this.extras);
    }
}
