/*
 * Static bridge to platform APIs: most methods forward a single call to an Android object, some
 * adding a null check, a cast from Object to Icon, or an API-level guard. buildNetworkRequest
 * assembles a NetworkRequest from requested capabilities and transports and removes defaults that
 * were not asked for. getAudioManager fetches the audio service either inline or through a
 * background task, depending on the calling thread, and keeps it in the shared static field.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.media.AudioManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Menu;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.collections.ArraysKt;

public abstract class PlatformApiHelper {
    /**
     * Shared by every caller of getAudioManager and read back after the background task finishes;
     * access happens under the class lock that getAudioManager holds.
     */
    public static AudioManager audioManager;

    public static boolean showMenuShortcutsWhenKeyboardPresent(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static Handler createAsyncHandler(Looper looper) {
        // createAsync returns a handler whose messages are asynchronous, so synchronization
        // barriers in the looper do not hold them back; the two variants below behave identically.
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncBackupHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncSecondaryHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static NetworkHolder buildNetworkRequest(int[] capabilities, int[] transports) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            // A capability the builder rejects is skipped with a warning instead of failing the
            // whole request.
            try {
                builder.addCapability(capability);
            } catch (IllegalArgumentException e) {
                LoggerConfig logger = LoggerConfig.get();
                String tag = NetworkHolder.TAG;
                String message = "Ignoring adding capability '" + capability + "'";
                // 5 is Log.WARN, so the warning is written only when the configured minimum level
                // admits warnings.
                if (logger.minLevel <= 5) {
                    Log.w(tag, message, e);
                }
            }
        }

        // Only the first three default entries are read, so the array must hold at least three
        // values. Example: with requested {a} and defaults {a, b, c}, a stays and b and c are
        // removed.
        int[] defaultCapabilities = AppHelpers.INSTANCE.getConfigAttributes();
        for (int i = 0; i < 3; i++) {
            int capability = defaultCapabilities[i];
            if (!ArraysKt.contains(capabilities, capability)) {
                try {
                    builder.removeCapability(capability);
                } catch (IllegalArgumentException e) {
                    LoggerConfig logger = LoggerConfig.get();
                    String tag = NetworkHolder.TAG;
                    String message = "Ignoring removing default capability '" + capability + "'";
                    if (logger.minLevel <= 5) {
                        Log.w(tag, message, e);
                    }
                }
            }
        }

        for (int transport : transports) {
            // Transport types are added without a catch, so a rejected transport propagates to the
            // caller.
            builder.addTransportType(transport);
        }

        return new NetworkHolder(Objects.requireNonNull(builder.build()));
    }

    public static synchronized AudioManager getAudioManager(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            audioManager = null;
        }

        if (audioManager != null) {
            return audioManager;
        } else {
            // On a thread with its own non-main looper the lookup runs on the shared executor
            // while this thread waits on the gate; on the main thread or a thread without a looper
            // it runs inline.
            Looper looper = Looper.myLooper();
            if (looper != null && looper != Looper.getMainLooper()) {
                ConditionGate conditionGate = new ConditionGate();
                TypeMatcher2.executor().execute(new DeviceAudioServiceInit(appContext, conditionGate));
                // Waits without reacting to interrupts while still holding the class lock, so
                // other callers block too.
                conditionGate.blockUninterruptibly();
                AudioManager service = audioManager;
                // getClass() throws NullPointerException if the field is still empty.
                service.getClass();
                return service;
            } else {
                // "audio" is Context.AUDIO_SERVICE.
                AudioManager service = (AudioManager) appContext.getSystemService("audio");
                audioManager = service;
                service.getClass();
                return service;
            }
        }
    }

    public static String[] getDigitStrings(DecimalFormatSymbols formatSymbols) {
        return formatSymbols.getDigitStrings();
    }

    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static Network getNetwork(JobParameters jobParameters) {
        return jobParameters.getNetwork();
    }

    public static String getProcessName() {
        String processName = Application.getProcessName();
        processName.getClass();
        return processName;
    }

    public static int getIconResId(Object obj) {
        // The Object parameters of the Icon methods must be Icon instances; anything else throws
        // ClassCastException.
        return ((Icon) obj).getResId();
    }

    public static String getIconResPackage(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getStreamMinVolume(AudioManager audioManager, int i) {
        // getStreamMinVolume exists from API 28 (P); older releases report 0 as the minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return audioManager.getStreamMinVolume(i);
        } else {
            return 0;
        }
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView appCompatTextView) {
        return appCompatTextView.getTextMetricsParams();
    }

    public static int getIconType(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getIconUri(Object obj) {
        return ((Icon) obj).getUri();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static boolean hasCapability(NetworkRequest networkRequest, int i) {
        networkRequest.getClass();
        return networkRequest.hasCapability(i);
    }

    public static boolean hasTransport(NetworkRequest networkRequest, int i) {
        networkRequest.getClass();
        return networkRequest.hasTransport(i);
    }

    public static void setBaselineToTopHeight(TextView textView, int i) {
        textView.setFirstBaselineToTopHeight(i);
    }

    public static void enableGroupDivider(Menu menu) {
        menu.setGroupDividerEnabled(true);
    }

    public static void setDefaultSemanticAction(Notification.Action.Builder builder) {
        // 0 is Notification.Action.SEMANTIC_ACTION_NONE.
        builder.setSemanticAction(0);
    }
}
