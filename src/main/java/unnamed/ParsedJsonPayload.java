package unnamed;

/**
 * Subclass of ArgumentBase that adds nothing beyond passing its JsonReader3 to the parent.
 */
public final class ParsedJsonPayload extends ArgumentBase {

    public ParsedJsonPayload(JsonReader3 sourceJson) {
        super(sourceJson);
    }
}
