package unnamed;

import java.util.Collections;
import java.util.Map;

/** The shared empty, read-only map that ad targeting falls back to. */
public final class EmptyMap {

    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMap() {
    }
}
