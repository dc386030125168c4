/*
 * Client-side binder proxy for a remote media session service. It writes the interface token, the
 * receiver and a bundle into a parcel, then sends them as a one-way transaction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaSessionServiceProxy implements IResultCallback {
   public IBinder binder;

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   @Override
   public final void onResult(final CallbackReceiver receiver, final Bundle bundle) throws RemoteException {
      Parcel parcel = Parcel.obtain();

      try {
         parcel.writeInterfaceToken("androidx.media3.session.IMediaSessionService");
         parcel.writeStrongInterface(receiver);
         parcel.writeInt(1);
         // A null bundle throws here before anything is sent; the finally block still recycles the
         // parcel on every path.
         bundle.writeToParcel(parcel, 0);
         // one-way transaction, no reply parcel
         this.binder.transact(3001, parcel, null, 1);
      } finally {
         parcel.recycle();
      }
   }
}
