/*
 * Adapter that only passes its JsonSource to the ArgumentBase constructor.
 */
package unnamed;

public final class JsonPayloadAdapter extends ArgumentBase {
    public JsonPayloadAdapter(JsonSource source) {
        super(source);
    }
}
