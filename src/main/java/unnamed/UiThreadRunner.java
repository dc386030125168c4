/*
 * Singleton that runs actions on the Android main thread. An action runs at once when the caller
 * is already on the main thread; otherwise it goes to an injected executor when one is set, or is
 * posted to a Handler on the main looper. The executor sits in one static field shared by all
 * callers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UiThreadRunner {

    @NotNull
    public static final UiThreadRunner INSTANCE = new UiThreadRunner();
    @NotNull
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    @Nullable
    private static Executor uiExecutor;

    public static void getUiExecutor$vungle_ads_release$annotations() {
    }

    private UiThreadRunner() {}

    /**
     * Both static helpers invoke the action on the calling thread without any thread switch.
     */
    public static void runPostedAction(Function0 function0) {
        runOnUiThread$lambda_1(function0);
    }

    public static void runExecutorAction(Function0 function0) {
        runOnUiThread$lambda_0(function0);
    }

    private static final void runOnUiThread$lambda_0(Function0 function0) {
        function0.invoke();
    }

    private static final void runOnUiThread$lambda_1(Function0 function0) {
        function0.invoke();
    }

    @Nullable
    public final Executor getUiExecutor$vungle_ads_release() {
        return uiExecutor;
    }

    public final boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        // A null main looper counts as not being on the main thread, so the action is handed off.
        if (mainLooper == null) {
            return false;
        }
        return mainLooper.isCurrentThread();
    }

    public final void runOnUiThread(@NotNull Function0<Unit> action) {
        // On the main thread the action finishes before this returns; from other threads this
        // returns before it runs.
        if (isMainThread()) {
            action.invoke();
            return;
        }

        Executor executor = uiExecutor;
        if (executor != null) {
            executor.execute(new kv0(3, action));
        } else {
            UI_HANDLER.post(new kv0(4, action));
        }
    }

    public final void setUiExecutor$vungle_ads_release(@Nullable Executor executor) {
        // Setting null falls back to the main-looper Handler for later calls.
        uiExecutor = executor;
    }


}
