/*
 * A message holding a JSON source, passed to the base class, together with an AdBreakParams
 * request.
 */
package unnamed;

public final class JsonRequestHolder extends BaseMessage {

    public final AdBreakParams request;

    public JsonRequestHolder(JsonSource jsonSource, AdBreakParams request) {
        super(jsonSource);
        this.request = request;
    }
}
