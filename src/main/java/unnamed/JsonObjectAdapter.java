/*
 * Passes the reader to ArgumentBase and adds nothing of its own.
 */
package unnamed;

public final class JsonObjectAdapter extends ArgumentBase {
    public JsonObjectAdapter(JsonReader3 reader) {
        super(reader);
    }
}
