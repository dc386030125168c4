/*
 * Callback contract: an activity check, a batch of WorkSpec events, and a text message.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public interface MessageListener {
    boolean isActive();

    void onEvents(WorkSpec... specs);

    void onMessage(String message);
}
