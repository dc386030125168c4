/*
 * Declares a callback contract that extends IInterface, so an implementation can be handed across
 * a Binder boundary, and every method may throw RemoteException when that call fails. Most methods
 * pass an int code with one or two Bundles; onItems passes a List and onConnected passes nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface CallbackReceiver extends IInterface {
    void onComplete(int i, Bundle bundle) throws RemoteException;

    void onEvent(int i, Bundle bundle) throws RemoteException;

    void onFinish(int i, Bundle bundle) throws RemoteException;

    void onDataReady(int i, Bundle bundle, Bundle bundle2) throws RemoteException;

    void onError(int i, Bundle bundle, Bundle bundle2) throws RemoteException;

    void onConnected() throws RemoteException;

    void onStatus(int i) throws RemoteException;

    void onItems(int i, List list) throws RemoteException;

    void onProgress(int i, Bundle bundle) throws RemoteException;

    void onStart(int i, Bundle bundle) throws RemoteException;

    /**
     * Unlike the others, this one takes the Bundle before the int and adds a boolean flag.
     */
    void onRequest(Bundle bundle, int i, boolean z) throws RemoteException;
}
