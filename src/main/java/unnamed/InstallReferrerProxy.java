/*
 * Client-side Binder proxy for the install-referrer service interface named in the token.
 * getInstallReferrer marshals the interface token, a presence flag and the given Bundle into a
 * parcel, makes transaction 1, and unmarshals a nullable Bundle from the reply. Both parcels are
 * recycled on the success path and on failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class InstallReferrerProxy implements InstallReferrerService, IInterface {
    public final IBinder remote;

    public InstallReferrerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Bundle getInstallReferrer(Bundle bundle) {
        try {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            int marker = ParcelCodec.INIT_MARKER;
            // The 1 flag tells the receiver that a non-null Bundle follows, as in the usual AIDL
            // parcel layout.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            Parcel reply = Parcel.obtain();
            try {
                // Flag 0 makes a synchronous call; readException rethrows any exception the
                // service wrote into the reply.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle result;
            // A leading 0 in the reply means the service returned a null Bundle, so nothing more
            // is read.
            if (reply.readInt() == 0) {
                result = null;
            } else {
                result = creator.createFromParcel(reply);
            }
            reply.recycle();
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
