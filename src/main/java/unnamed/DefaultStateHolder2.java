package unnamed;

public class DefaultStateHolder2 extends DefaultZeroSizeBase {
    /**
     * Same result as the int constructor: the base gets 0.
     */
    public DefaultStateHolder2() {
        super(0);
    }

    // The argument is ignored; the base is always created with 0.
    public DefaultStateHolder2(int i) {
        super(0);
    }
}
