/*
 * Static helpers that build an error message or create or wrap an exception, then throw; none of
 * them returns normally. Those that throw checked or library exceptions route them through
 * sneakyThrow, so the methods need no throws clause. Where an int goes into new StringBuilder, it
 * only sets the initial capacity and never appears in the message.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.interactivemedia.v3.internal.zzvj;
import com.google.android.gms.internal.ads.zzies;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class ThrowHelper {
    public static void throwInvalidWireType() {
        try {
            // The catch receives this exception at once and sneakyThrow rethrows it unchanged, so
            // callers see the original type.
            throw new zzies("Protocol message tag had invalid wire type.");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwLengthTooLarge(int i, int i2, int i3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append("Length too large: ");
        sb.append(i2);
        // The two numbers are joined with no separator, so 10 and 5 give Length too large: 105.
        sb.append(i3);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwSubfieldPresentButNull(int i, int i2, Object obj) {
        StringBuilder sb = new StringBuilder(i);
        sb.append("Source subfield ");
        sb.append(i2);
        sb.append(" is present but null: ");
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwFieldPresentButNull(int i, Object obj) {
        // A null obj throws NullPointerException here, before the IllegalStateException is built.
        String obj2 = obj.toString();
        StringBuilder sb = new StringBuilder("Source subfield ");
        sb.append(i);
        sb.append(" is present but null: ");
        sb.append(obj2);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwInvalidReadResult(int i, Object obj, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(obj);
        sb.append("#read(byte[]) returned invalid result: ");
        sb.append(i2);
        sb.append("\nThe InputStream implementation is buggy.");
        throw new IllegalStateException(sb.toString());
    }

    public static void wrapRemoteException(RemoteException remoteException) {
        throw new RuntimeRemoteException(remoteException);
    }

    public static void throwMessageError(Object obj, int i, Object obj2, Object obj3, int i2) {
        // Parts are appended as obj, i2, obj2, obj3 with no separators between them.
        StringBuilder sb = new StringBuilder(i);
        sb.append(obj);
        sb.append(i2);
        sb.append(obj2);
        sb.append(obj3);
        throw new zzvj(sb.toString());
    }

    public static void throwProtocolError(String str) {
        try {
            throw new zzaeh(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwRemoteException() {
        try {
            throw new RemoteException();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable propagates;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
