/*
 * Immutable holder of request data: the constructor passes the parser to ArgumentBase and copies
 * the remaining values into final fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class JsonRequest extends ArgumentBase {
    public final AdIdentity store;
    public final int flags;
    public final int mode;
    public final String name;
    public final AdBreakParams client;
    public final List items;
    public final Integer position;

    public JsonRequest(JsonReader3 parser, AdIdentity networkMeta, String timeout, AdBreakParams placement, String pos, String resolvedAdSrc, int position, int sessionTimeoutMs, ArrayList verticals, Integer item) {
        super(parser);
        this.store = networkMeta;
        this.name = timeout;
        this.client = placement;
        // Fields follow the assignments, not the parameter names: mode takes position, flags takes
        // sessionTimeoutMs, and the position field takes item.
        this.mode = position;
        this.flags = sessionTimeoutMs;
        this.items = verticals;
        this.position = item;
    }
}
