/*
 * Passes its JsonReader3 straight to ArgumentBase and adds no behaviour of its own.
 */
package unnamed;

public final class JsonObjectWrapper extends ArgumentBase {
    public JsonObjectWrapper(JsonReader3 jsonReader3) {
        super(jsonReader3);
    }
}
