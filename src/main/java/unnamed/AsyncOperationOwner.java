package unnamed;

/**
 * AppComponent's providerF: hands out the application that the holder keeps (its value), unmemoized,
 * to the repository and session factories.
 */
public final class AsyncOperationOwner implements Provider3 {

    public final SingleInstanceProvider applicationHolder;
    public final int kind;

    public AsyncOperationOwner(SingleInstanceProvider applicationHolder, int kind) {
        this.applicationHolder = applicationHolder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return this.applicationHolder.value;
    }
}
