package unnamed;

import android.os.Binder;

/**
 * Abstract Binder base for RemoteServiceInterface implementations.
 */
public abstract class BinderStub extends Binder implements RemoteServiceInterface {
    public static final int DEFAULT_VALUE = 0;
}
