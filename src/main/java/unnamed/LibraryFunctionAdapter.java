/*
 * One object answers many single-method callback interfaces, choosing its behaviour by which
 * method is called rather than by kind. The Failable methods and the DRM and track-invalidation
 * callbacks pass straight through to static members of the types they implement. apply(Object)
 * turns a SessionEvent into logged, UTF-8 encoded bytes, and invoke forwards a first-frame call to
 * a PlayerListener. getExecutor is the only method that reads kind. For example, an object built
 * from a ComponentConfig has kind 13, which reaches the default branch and gets
 * MainThreadExecutor.INSTANCE.
 */
package unnamed;

import kotlin.Lazy;
import android.graphics.Insets;
import android.util.Log;

import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.text.Charsets;

import org.apache.commons.lang3.function.FailableDoubleFunction;
import org.apache.commons.lang3.function.FailableDoubleToIntFunction;
import org.apache.commons.lang3.function.FailableDoubleToLongFunction;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailableIntToDoubleFunction;
import org.apache.commons.lang3.function.FailableIntToFloatFunction;
import org.apache.commons.lang3.function.FailableIntToLongFunction;
import org.apache.commons.lang3.function.FailableLongFunction;
import org.apache.commons.lang3.function.FailableLongToDoubleFunction;
import org.apache.commons.lang3.function.FailableLongToIntFunction;
import org.apache.commons.lang3.function.FailableObjDoubleConsumer;

/**
 * The library callbacks of the R8-merged FunctionAdapter3 (its instance roles): commons-lang3's
 * failable no-op functions, Firebase Sessions' event encoder, Firebase's executor registrar lookups,
 * media3's no-op listeners and a player listener's first-frame call. Nothing builds one; the
 * libraries are served (commons-lang3, media3) or stand in stubs/ (Firebase): outside the build.
 * kind only matters in getExecutor; every other method ignores it.
 */
public final class LibraryFunctionAdapter implements TrackSelector.InvalidationListener, DrmSessionManager.DrmSessionReference, PayloadTransformer, ComponentProvider, Callback4, FailableDoubleFunction, FailableDoubleToIntFunction, FailableDoubleToLongFunction, FailableIntFunction, FailableIntToDoubleFunction, FailableIntToFloatFunction, FailableIntToLongFunction, FailableLongFunction, FailableLongToDoubleFunction, FailableLongToIntFunction, FailableObjDoubleConsumer {
    /**
     * Set once at construction. In getExecutor, 14, 15 and 16 each select a different
     * ExecutorsRegistrar field, and any other value selects the main-thread executor.
     */
    public final int kind;

    /**
     * The config is never read; the fixed kind 13 makes getExecutor return the main-thread
     * executor.
     */
    public LibraryFunctionAdapter(ComponentConfig config) {
        this.kind = 13;
    }

    public LibraryFunctionAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Each Failable override below returns whatever its interface's static member returns for the
     * same argument, adding no logic of its own.
     */
    @Override
    public void accept(Object a, double v) {
        FailableObjDoubleConsumer.l(a, v);
    }

    @Override
    public Object apply(Object encodedBytes) {
        // Encodes the session event and returns its UTF-8 bytes
        SessionEvent event = (SessionEvent) encodedBytes;
        String encoded = AppInfoFactory.encoder.encode(event);
        // Throws NullPointerException when the encoder returns null, so a failed encode is never
        // logged or converted to bytes.
        encoded.getClass();

        // The log line carries only the enum constant's name, not the encoded payload.
        Log.d("FirebaseSessions", "Session Event Type: " + event.eventType.name());
        byte[] bytes = encoded.getBytes(Charsets.UTF_8);
        bytes.getClass();

        return bytes;
    }

    @Override
    public Object apply(int value) {
        return FailableIntFunction.c(value);
    }

    @Override
    public Object apply(long value) {
        return FailableLongFunction.g(value);
    }

    @Override
    public Object apply(double value) {
        return FailableDoubleFunction.j(value);
    }

    @Override
    public double applyAsDouble(int value) {
        return FailableIntToDoubleFunction.b(value);
    }

    @Override
    public double applyAsDouble(long value) {
        return FailableLongToDoubleFunction.d(value);
    }

    @Override
    public float applyAsFloat(int value) {
        return FailableIntToFloatFunction.a(value);
    }

    @Override
    public int applyAsInt(double value) {
        return FailableDoubleToIntFunction.e(value);
    }

    @Override
    public int applyAsInt(long value) {
        return FailableLongToIntFunction.h(value);
    }

    @Override
    public long applyAsLong(double value) {
        return FailableDoubleToLongFunction.f(value);
    }

    @Override
    public long applyAsLong(int value) {
        return FailableIntToLongFunction.m(value);
    }

    @Override
    public Object getExecutor(DependencyContainer dependencyHolder) {
        // Each numbered case casts the registrar field's value to ScheduledExecutorService, which
        // throws ClassCastException if it holds another type.
        switch (this.kind) {
            case 14:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 16:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                Lazy registrarExecutor = ExecutorsRegistrar.a;
                // Kind 13 and any value outside 14 to 16 land here.
                return MainThreadExecutor.INSTANCE;
        }
    }

    /**
     * Only a PlayerListener is accepted, and anything else throws ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((PlayerListener) listener).onRenderedFirstFrame();
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        DownloadHelper.a();
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.k();
    }
}
