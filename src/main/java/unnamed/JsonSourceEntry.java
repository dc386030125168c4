/*
 * Passes the reader provider to ArgumentBase and adds a flag for skipping validation.
 */
package unnamed;

public final class JsonSourceEntry
        extends ArgumentBase {

    public final boolean skipValidation;

    public JsonSourceEntry(final JsonReader3 originalProvider, final boolean skipValidation) {
        super(originalProvider);
        this.skipValidation = skipValidation;
    }
}
