/*
 * An immutable holder of a source key, an alternate-key list and a data fetcher. Each value is
 * null-checked before it is assigned.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class KeyedRequest2 {
    public final DigestKey sourceKey;
    public final List alternateKeys;
    public final DataFetcher2 fetcher;

    public KeyedRequest2(DigestKey digestKey, DataFetcher2 dataFetcher) {
        // The alternate keys are always the shared empty list, so this request never carries extra
        // keys.
        List emptyList = Collections.EMPTY_LIST;
        BabyProfileUtils.checkNotNull(digestKey, "Argument must not be null");
        this.sourceKey = digestKey;
        BabyProfileUtils.checkNotNull(emptyList, "Argument must not be null");
        this.alternateKeys = emptyList;
        BabyProfileUtils.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
