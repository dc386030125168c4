/*
 * Holds static helpers that each throw one exception type, and a single class that implements many
 * callback interfaces and uses id to pick behavior where that matters. Each static thrower builds
 * its message and then throws; the IO and file-not-found helpers throw checked exceptions without
 * declaring them. The interface methods delegate, ignore their input or return fixed values, so
 * one instance can be passed wherever any of these callbacks is expected.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.server.response.FastParser;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import org.apache.commons.lang3.function.FailableObjIntConsumer;
import org.apache.commons.lang3.function.FailableObjLongConsumer;
import org.apache.commons.lang3.function.FailableToBooleanFunction;
import org.apache.commons.lang3.function.FailableToDoubleBiFunction;
import org.apache.commons.lang3.function.FailableToDoubleFunction;
import org.apache.commons.lang3.function.FailableToIntBiFunction;
import org.apache.commons.lang3.function.FailableToIntFunction;
import org.apache.commons.lang3.function.FailableToLongBiFunction;
import org.apache.commons.lang3.function.FailableToLongFunction;

public final class ThrowHelpers implements FailableObjIntConsumer, FailableObjLongConsumer, FailableToBooleanFunction, FailableToDoubleBiFunction, FailableToDoubleFunction, FailableToIntBiFunction, FailableToIntFunction, FailableToLongBiFunction, FailableToLongFunction, Continuation, TaskFunction, OnFailureListener, ValueCallback2, ResultContinuation2, SuccessContinuation {
    /**
     * Read only by create and the two then methods: 24, 26 and 10 are the special values, and
     * every other id takes the default branch.
     */
    public final int id;

    public ThrowHelpers(int id) {
        this.id = id;
    }

    /**
     * The int is cast to char and appended after the message, so "Unexpected character: " with 65
     * gives "Unexpected character: A".
     */
    public static void throwParseError(final int character, final String message) throws FastParser.ParseException {
        throw new FastParser.ParseException(new StringBuilder(message).append((char)character).toString());
    }

    /**
     * Concatenating onto "" turns each part into its string form, with null becoming "null"; the
     * IOException is thrown undeclared, so callers need no throws clause.
     */
    public static void throwIOError(final Object prefix, final Object suffix) {
        try {
            throw new IOException("" + prefix + suffix);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message comes first and detail is appended after it, the reverse of the parameter order.
     */
    public static void throwRuntimeError(final Object detail, final String message) {
        throw new RuntimeException(new StringBuilder(message).append(detail).toString());
    }

    public static void throwSecurityError(final String message) {
        throw new SecurityException(message);
    }

    /**
     * String.format runs before the throw, so a format string that does not fit args throws its
     * own IllegalFormatException instead.
     */
    public static void throwFormattedError(final String format, final Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /**
     * Like throwIOError, throws the checked FileNotFoundException without declaring it.
     */
    public static void throwFileNotFound(final String message) {
        try {
            throw new FileNotFoundException(message);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwUnsupported(final String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * The library method takes the primitive first and the object second, the reverse of this
     * method's parameters.
     */
    @Override
    public void accept(final Object o, final int n) {
        FailableObjIntConsumer.a(n, o);
    }

    @Override
    public boolean applyAsBoolean(final Object o) {
        return FailableToBooleanFunction.h(o);
    }

    @Override
    public double applyAsDouble(final Object o) {
        return FailableToDoubleFunction.d(o);
    }

    @Override
    public int applyAsInt(final Object o) {
        return FailableToIntFunction.j(o);
    }

    @Override
    public long applyAsLong(final Object o) {
        return FailableToLongFunction.f(o);
    }

    /**
     * id 24 returns the installations registrar's result; every other id, 10 and 26 included,
     * returns the sessions registrar's.
     */
    @Override
    public Object create(final ComponentContainer componentContainer) {
        switch (this.id) {
            case 24: {
                return FirebaseInstallationsRegistrar.a(componentContainer);
            }
            default: {
                return FirebaseSessionsRegistrar.b(componentContainer);
            }
        }
    }

    /**
     * The failure is only logged under the FirebaseCrashlytics tag and nothing is rethrown, so a
     * failed settings fetch leaves just a log line.
     */
    @Override
    public void onFailure(final Exception ex) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", ex);
    }



    @Override
    public ObjectInputStream provideObjectInputStream(final InputStream in) throws IOException {
        return ObjectStreams.createObjectInputStream(in);
    }

    /**
     * Both branches cast the input only to check its type, throwing ClassCastException on a
     * mismatch, and then return an already completed task holding null.
     */
    @Override
    public Task then(final Object o) {
        switch (this.id) {
            case 26: {
                SettingsResponse response = (SettingsResponse)o;
                return Tasks.forResult((Object)null);
            }
            default: {
                SettingsRequest request = (SettingsRequest)o;
                return Tasks.forResult((Object)null);
            }
        }
    }


    @Override
    public void accept(final Object o, final long n) {
        FailableObjLongConsumer.c(n, o);
    }

    @Override
    public double applyAsDouble(final Object o, final Object o2) {
        return FailableToDoubleBiFunction.b(o, o2);
    }

    @Override
    public int applyAsInt(final Object o, final Object o2) {
        return FailableToIntBiFunction.g(o, o2);
    }

    @Override
    public long applyAsLong(final Object o, final Object o2) {
        return FailableToLongBiFunction.e(o, o2);
    }

    /**
     * The task is never read: id 10 yields 403, any other id yields -1, and the result is boxed to
     * Integer.
     */
    @Override
    public Object then(final Task task) {
        int result;
        switch (this.id) {
            case 10: {
                result = 403;
                break;
            }
            default: {
                result = -1;
                break;
            }
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the same throwable leave unchanged, whatever its type.
        throw (T) thrown;
    }
}
