/*
 * Holds one cached response: its ResponseMetadata, the payload bytes, and a flag recording whether
 * those bytes are compressed.
 */
package unnamed;

public final class CachedResponse {
    public final ResponseMetadata metadata;
    public final byte[] payload;
    public final boolean compressed;

    public CachedResponse(ResponseMetadata metadata, byte[] payload, boolean compressed) {
        this.metadata = metadata;
        this.payload = payload;
        this.compressed = compressed;
    }
}
