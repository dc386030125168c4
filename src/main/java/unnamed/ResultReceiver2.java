/*
 * Binder interface with one onResult callback that takes an int code and a Bundle. DESCRIPTOR is
 * formed by replacing every '$' in its literal with '.'.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultReceiver2 extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onResult(int i, Bundle bundle) throws RemoteException;
}
