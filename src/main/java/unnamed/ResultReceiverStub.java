/*
 * Receives result callbacks over Binder and passes each result code and Bundle to the listener.
 * Call 1 carries an int code followed by a typed Bundle; other calls fall through to the default
 * Binder handling.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements ResultReceiver2 {
    public static final int DEFAULT_CODE = 0;
    public final ResultListener listener;

    public ResultReceiverStub(ResultListener listener) {
        this.listener = listener;

        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData) {
        listener.onResult(resultCode, resultData);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ResultReceiver2.DESCRIPTOR;
        // Calls in this range must carry the interface token, which enforceInterface checks before
        // any data is read.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // Answers with the descriptor string, without an interface check.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }

        switch (code) {
            case 1 -> {
                onResult(data.readInt(), data.readTypedObject(Bundle.CREATOR));
                return true;
            }
            default -> {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

}
