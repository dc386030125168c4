/*
 * Holds a string key and an int count, and passes the reader through to ArgumentBase.
 */
package unnamed;

public class KeyedCount extends ArgumentBase {
    public final int count;
    public final String key;

    public KeyedCount(JsonReader3 reader, String key, int count) {
        super(reader);
        this.key = key;
        this.count = count;
    }
}
