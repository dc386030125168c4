/*
 * Each interface method here works on its own, and none reads or writes state beyond the final
 * kind, so the methods can be called in any order. The Task continuation turns a messaging
 * registration bundle into a token string or an IOException. get() checks whether a gainmap decode
 * workaround is needed, convert wraps its input by kind, and the other methods pass their argument
 * to library calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;

import com.apollographql.apollo.exception.JsonDataException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.ResponseBody;

/**
 * Implements several single-method interfaces of the SDKs in one class (the messaging token
 * continuation, the media DRM provider and loudness listener, the sessions component factory, the
 * GraphQL and response converters, the gainmap probe, the executor shutdown). Of the methods here,
 * only convert reads kind.
 */
public final class ExternalSdkCallbacks implements ValueCallback2, ExoMediaDrm.Provider, SupportChecker, Continuation, Converter2, SessionsComponentFactory, Consumer2, LoudnessCodecController.LoudnessParameterUpdateListener {
    public final int kind;

    /**
     * The container is not stored; this constructor fixes kind at 7, which convert handles like
     * any kind other than 9.
     */
    public ExternalSdkCallbacks(DependencyContainer dependencyHolder) {
        this.kind = 7;
    }

    public ExternalSdkCallbacks(int kind) {
        this.kind = kind;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Type erasure makes this cast unchecked, so a checked exception leaves without a throws
        // clause. The RuntimeException return type only lets callers write throw sneakyThrow(...),
        // since the method never returns.
        throw (T) th;
    }

    @Override
    public Object then(Task task) {
        // getResult(IOException.class) rethrows an IOException the task failed with, so that
        // exception reaches the caller unchanged.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        // Keys are tried in order: registration_id wins over unregistered, which wins over error.
        // A bundle whose error is "RST" and that has neither of the other keys ends as
        // IOException("INSTANCE_ID_RESET").
        if (bundle != null) {
            String registrationId = bundle.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            String unregistered = bundle.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            String error = bundle.getString("error");
            if ("RST".equals(error)) {
                throw sneakyThrow(new IOException("INSTANCE_ID_RESET"));
            }
            if (error != null) {
                throw sneakyThrow(new IOException(error));
            }
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw sneakyThrow(new IOException("SERVICE_NOT_AVAILABLE"));
        }
        throw sneakyThrow(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.b(bundle);
    }

    @Override
    public boolean isSupported(int first, int second, int third, int fourth, int fifth) {
        return false;
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        return FrameworkMediaDrm.b(uuid);
    }

    @Override
    public Object convert(Object input) {
        // Kind 9 requires a non-null GraphQlOperation, and a null one throws NullPointerException.
        // Any other kind expects a ResponseBody and wraps its source.
        switch (this.kind) {
            case 9:
                GraphQlOperation operation = (GraphQlOperation) input;
                return new OperationWrapper(Objects.requireNonNull(operation));
            default:
                return new ResponseBodySource(((ResponseBody) input).source());
        }
    }

    @Override
    public Object get() {
        boolean requiresGainmap = false;
        // Only API 34 runs the check; every other level returns false without allocating a bitmap.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap copy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            bitmap.recycle();
            // Bitmap.copy returns null when the HARDWARE conversion is not possible, and that null
            // is what marks the workaround as needed.
            if (copy == null) {
                requiresGainmap = true;
            }
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + requiresGainmap);
            }
            if (copy != null) {
                copy.recycle();
            }
        }
        return Boolean.valueOf(requiresGainmap);
    }

    @Override
    public Object createSessionsComponent(DependencyContainer dependencyHolder) {
        return FirebaseSessionsRegistrar.a(dependencyHolder);
    }

    /**
     * shutdown stops new submissions but lets queued tasks finish, and it returns without waiting
     * for them.
     */
    @Override
    public void accept(Object executor) {
        ((ExecutorService) executor).shutdown();
    }
}
