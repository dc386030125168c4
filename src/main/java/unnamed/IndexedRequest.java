/*
 * BaseMessage built from a JsonSource that also carries a fixed integer index.
 */
package unnamed;

public final class IndexedRequest extends BaseMessage {
   public final int index;

    public IndexedRequest(JsonSource source, int index) {
        super(source);
        this.index = index;
    }
}
