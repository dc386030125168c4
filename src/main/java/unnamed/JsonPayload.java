/*
 * An ArgumentBase subclass built from a JsonReader3, adding no behaviour.
 */
package unnamed;

public final class JsonPayload extends ArgumentBase {
    public JsonPayload(JsonReader3 jsonReader3) {
        super(jsonReader3);
    }
}
