/*
 * Holds a copy-on-write observer set and the latest ResultData in a volatile field.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ObserverRegistry {

    public final CopyOnWriteArraySet observers = new CopyOnWriteArraySet();

    public volatile ResultData current;
}
