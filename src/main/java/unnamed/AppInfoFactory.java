/*
 * Builds the session application-info record from the app's context and options, and keeps one
 * shared JSON encoder for the session model types. The static block registers one encoder per
 * model class and turns on null skipping before wrapping the builder in a ControllerCallback.
 * createApplicationInfo reads package data, build fields and process details. It checks that the
 * app instance is not deleted before each group of reads, and rethrows any failure unchecked.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class AppInfoFactory {
    public static final AppInfoFactory INSTANCE = new AppInfoFactory();
    public static final ControllerCallback encoder;

    static {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        builder.registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE);
        builder.registerEncoder(SessionDetails.class, SessionDetailsEncoder.INSTANCE);
        builder.registerEncoder(DataCollectionState.class, DataCollectionStateEncoder.INSTANCE);
        builder.registerEncoder(SessionApplicationInfo.class, ApplicationInfoEncoder.INSTANCE);
        builder.registerEncoder(AndroidApplicationInfo.class, AndroidApplicationInfoEncoder.INSTANCE);
        builder.registerEncoder(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
        // Set before the builder is wrapped on the next line, so the encoder is created with this
        // setting already on.
        builder.ignoreNullValues = true;
        encoder = new ControllerCallback(builder, 25);
    }

    public static SessionApplicationInfo createApplicationInfo(AppInstance appInstance) {
        try {
            appInstance.checkNotDeleted();
            Context context = appInstance.context;
            // Each bare getClass() call here works as a null check, throwing NullPointerException
            // on a null value.
            context.getClass();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // From API 28 (P) the long version code is read; older releases use the int
            // versionCode field, so a code of 42 becomes "42" either way.
            String versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? String.valueOf(packageInfo.getLongVersionCode()) : String.valueOf(packageInfo.versionCode);
            appInstance.checkNotDeleted();
            String appId = appInstance.options.applicationId;
            appId.getClass();
            String deviceModel = Build.MODEL;
            deviceModel.getClass();
            String osVersion = Build.VERSION.RELEASE;
            osVersion.getClass();
            LogEnvironment logEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD;
            packageName.getClass();
            String versionName = packageInfo.versionName;
            // A package with no version name falls back to the version code string, so the name
            // passed on is never null.
            if (versionName == null) {
                versionName = versionCode;
            }
            String manufacturer = Build.MANUFACTURER;
            manufacturer.getClass();
            appInstance.checkNotDeleted();
            ProcessDetails currentProcessInfo = IntentUtils.getCurrentProcessInfo(context);
            appInstance.checkNotDeleted();
            ArrayList runningAppProcesses = IntentUtils.getRunningAppProcesses(context);
            return new SessionApplicationInfo(appId, logEnvironment, new AndroidApplicationInfo(packageName, versionName, versionCode, currentProcessInfo, runningAppProcesses));
        } catch (Throwable throwable) {
            // Any Throwable, including the checked exception from getPackageInfo, is rethrown
            // unchanged; the throw keyword only satisfies the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so this throws the original object without wrapping
        // it.
        throw (T) thrown;
    }
}
