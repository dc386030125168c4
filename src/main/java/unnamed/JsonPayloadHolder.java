/*
 * Pairs a PayloadData with the JsonSourceReader that ArgumentBase receives.
 */
package unnamed;

public final class JsonPayloadHolder extends ArgumentBase {

    public final PayloadData payload;

    public JsonPayloadHolder(final JsonSourceReader source, final PayloadData payload) {
        super(source);
        this.payload = payload;
    }
}
