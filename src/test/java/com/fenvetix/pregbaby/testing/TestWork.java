package com.fenvetix.pregbaby.testing;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/**
 * WorkManager for a test's application, as androidx.startup's InitializationProvider (in the manifest) starts it
 * on a device: Robolectric starts no providers, and WorkManager's instance is static, so each test makes its own.
 */
public final class TestWork {
    private TestWork() {}

    /** Workers run at once on WorkManager's task thread. */
    public static void init() {
        init(new SynchronousExecutor());
    }

    /**
     * Workers run on [executor] (e.g. a pool, as on a device, for a test that waits for a worker's result). An earlier
     * test's instance in this JVM (with that test's files and database) is dropped first.
     */
    public static void init(Executor executor) {
        try {
            java.lang.reflect.Field earlier = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            earlier.setAccessible(true);
            earlier.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(executor).build());
    }

    /** Runs the main looper until the condition holds, for at most about fifteen seconds of background work. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
