/*
 * Passes a JsonReader3 straight to ArgumentBase and adds no behaviour.
 */
package unnamed;

public final class JsonWrapper extends ArgumentBase {
    public JsonWrapper(JsonReader3 reader) {
        super(reader);
    }
}
