package unnamed;

/**
 * Pairs the state kept by ArgumentBase with an integer index fixed at construction.
 */
public final class IndexedHolder2 extends ArgumentBase {
    public final int index;

    public IndexedHolder2(JsonReader3 jsonReader3, int index) {
        super(jsonReader3);
        this.index = index;
    }
}
