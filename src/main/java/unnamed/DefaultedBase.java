package unnamed;

/**
 * Both constructors produce the same state, since each passes 0 to BaseWrapper.
 */
public class DefaultedBase extends BaseWrapper {
    public DefaultedBase() {
        super(0);
    }

    // The argument is ignored; the base is always built with 0.
    public DefaultedBase(int i) {
        super(0);
    }
}
