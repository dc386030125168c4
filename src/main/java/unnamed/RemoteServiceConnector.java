/*
 * Sends named commands to a remote service, passing the stored callback and a new empty Bundle of
 * extras on each call. Calls are serialized on a private lock. Remote failures are swallowed, so
 * callers receive no signal when a command fails.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class RemoteServiceConnector {

   public final Object lock = new Object();
   public final RemoteServiceInterface service;
   public final RemoteCallback callback;
   public final ComponentName componentName;

   public RemoteServiceConnector(RemoteServiceInterface service,
                                 RemoteCallback callback,
                                 ComponentName componentName) {
      this.service = service;
      this.callback = callback;
      this.componentName = componentName;
   }

   public final void sendCommand(String command) {
      final Bundle extras = new Bundle();
      // The lock makes concurrent callers sharing this connector send their commands one at a
      // time.
      synchronized (lock) {
         try {
            ((RemoteServiceProxy) service).sendCommand(callback, command, extras);
         } catch (RemoteException e) {
            // do nothing
         }
      }
   }
}
