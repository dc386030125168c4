/*
 * Holds a screen's status, item list, footer and title as final references, with the list kept as
 * the caller passed it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScreenModel {
    public final ContentKey status;
    public final List items;
    public final Emitter footer;
    public final String title;
    /**
     * Set to 0 in the static initializer.
     */
    public static final int DEFAULT_INDEX;

    public ScreenModel(ContentKey status, List items, Emitter footer, String title) {
        this.status = status;
        this.items = items;
        this.footer = footer;
        this.title = title;
    }

    static {
        DEFAULT_INDEX = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }
}
