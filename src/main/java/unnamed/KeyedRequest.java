/*
 * Holds one String key, set at construction, as an AppUtils2 subtype.
 */
package unnamed;

public final class KeyedRequest extends AppUtils2 {
    public final String key;

    public KeyedRequest(String remoteKey) {
        this.key = remoteKey;
    }
}
