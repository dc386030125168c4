/*
 * Declares an abstract Binder base that implements RemoteServiceInterface and IInterface and
 * exposes two constants, both equal to 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteServiceInterface, IInterface {
    public static final int DEFAULT_VALUE = 0;
    public static final int STUB_VERSION = 0;
}
