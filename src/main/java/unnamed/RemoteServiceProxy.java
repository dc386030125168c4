/*
 * Client-side binder proxy that turns each call into a synchronous transaction. Every method
 * obtains a request Parcel and a reply Parcel, writes the interface descriptor and then its
 * arguments, and transacts with its own code. It rethrows any remote failure through
 * readException, reads an int result, and recycles both parcels in finally. The binder field must
 * be set before any call.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteServiceInterface {
    /**
     * Left unset, every call fails with NullPointerException at transact.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final boolean unregisterCallback(RemoteCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The descriptor goes first so the receiving side can check that the request is meant
            // for this interface.
            data.writeInterfaceToken(RemoteServiceInterface.DESCRIPTOR);
            data.writeStrongInterface(callback);
            // Code 3 and flags 0 make this a blocking two-way call; the reply is filled only after
            // the remote method returns.
            this.binder.transact(3, data, reply, 0);
            reply.readException();
            // Any nonzero int means true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int sendCommand(RemoteCallback callback, String command, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceInterface.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(command);
            // Argument order must match what the receiver reads: callback, command, then extras.
            ShoppingChecklistIntents.writeToParcel(data, extras);
            this.binder.transact(8, data, reply, 0);
            reply.readException();
            // Unlike the boolean methods, the raw int from the reply is returned unchanged.
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean handleUri(RemoteCallback callback, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceInterface.DESCRIPTOR);
            data.writeStrongInterface(callback);
            ShoppingChecklistIntents.writeToParcel(data, uri);
            this.binder.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean openUri(RemoteCallback callback, Uri uri, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceInterface.DESCRIPTOR);
            data.writeStrongInterface(callback);
            ShoppingChecklistIntents.writeToParcel(data, uri);
            ShoppingChecklistIntents.writeToParcel(data, extras);
            this.binder.transact(11, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean ping() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteServiceInterface.DESCRIPTOR);
            // ping sends no callback, only a zero long after the descriptor.
            data.writeLong(0L);
            this.binder.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
