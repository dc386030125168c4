package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {
    public static final int STUB_VERSION;

    static {
        // Always 0; nothing in this class changes it.
        STUB_VERSION = 0;
    }
}
