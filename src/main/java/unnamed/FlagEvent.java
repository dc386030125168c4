/*
 * Pairs an ArgumentBase built from a reader with one fixed enabled flag.
 */
package unnamed;

public final class FlagEvent extends ArgumentBase {

    public final boolean enabled;

    public FlagEvent(JsonReader3 reader, boolean enabled) {
        super(reader);
        this.enabled = enabled;
    }

}
