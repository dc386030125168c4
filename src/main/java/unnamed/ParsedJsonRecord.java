package unnamed;

/**
 * Subclass of ArgumentBase that adds nothing beyond passing its JsonReader3 to the parent.
 */
public final class ParsedJsonRecord extends ArgumentBase {

    public ParsedJsonRecord(JsonReader3 sourceJson) {
        super(sourceJson);
    }
}
