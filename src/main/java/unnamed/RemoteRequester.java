/*
 * Blocking request for a Place2; it may be interrupted or time out.
 */
package unnamed;

import java.util.concurrent.TimeoutException;

public interface RemoteRequester {
    Place2 request(SuggestionRepository req, RequestTimeout remainingTimeout) throws InterruptedException, TimeoutException;
}
