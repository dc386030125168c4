/*
 * Forwards VIEWABLE events to viewability listeners only when the request's enabled flag equals
 * expectedVisible. Other Viewability values are ignored.
 */
package unnamed;

import android.os.Handler;

import java.util.Set;

public final class ViewableStateListener extends StoreHelper {
    /**
     * Null until assigned. While it is null, no VIEWABLE event reaches any listener.
     */
    public Boolean expectedVisible;

    public ViewableStateListener(Handler handler) {
        super(handler);
        this.expectedVisible = null;
    }

    @Override
    public final void dispatch(Enum event, Set listeners, ArgumentBase argument) {
        switch ((Viewability) event) {
            case VIEWABLE:
                FlaggedRequest flaggedRequest = (FlaggedRequest) argument;
                Boolean expected = this.expectedVisible;
                if (expected != null) {
                    boolean visibility = flaggedRequest.enabled;
                    // Example: with expectedVisible true, a request with enabled false is dropped,
                    // and one with enabled true goes to every listener in the set.
                    if (visibility == expected.booleanValue()) {
                        for (BaseMarker listener : (Set<BaseMarker>) listeners) {
                            ((ViewabilityListener) listener).onViewabilityChanged(flaggedRequest);
                        }
                    }
                }
                break;
        }
    }
}
