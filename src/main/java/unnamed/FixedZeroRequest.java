/*
 * Passes 0 to the superclass from both constructors, whatever int the second receives.
 */
package unnamed;

public class FixedZeroRequest extends CollectionIndexKt {
    public FixedZeroRequest() {
        super(0);
    }

    public FixedZeroRequest(int i) {
        super(0);
    }
}
