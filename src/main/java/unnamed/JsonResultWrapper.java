/*
 * Passes a JsonReader3 to ArgumentBase and adds no behavior.
 */
package unnamed;

public final class JsonResultWrapper extends ArgumentBase {

    public JsonResultWrapper(JsonReader3 jsonReader3) {
        super(jsonReader3);
    }
}
