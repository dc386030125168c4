/*
 * Holds an int by handing it unchanged to the ValueHolderBase constructor.
 */
package unnamed;

public final class IntValueHolder2 extends ValueHolderBase {
    public IntValueHolder2(int i) {
        super(i);
    }
}
