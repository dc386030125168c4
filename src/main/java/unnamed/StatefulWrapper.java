package unnamed;

/**
 * Subclass of WrapperBase built from a WrapperSpec whose isStateful always reports true.
 */
public final class StatefulWrapper extends WrapperBase {

    public StatefulWrapper(WrapperSpec spec) {
        super(spec);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }
}
