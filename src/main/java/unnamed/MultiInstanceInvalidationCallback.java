/*
 * Binder interface that receives the names of invalidated tables. DESCRIPTOR is the dotted name
 * obtained by replacing each '$'.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
   static String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');
   void onInvalidated(String[] tables) throws RemoteException;
}
