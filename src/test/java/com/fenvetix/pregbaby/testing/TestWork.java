package com.fenvetix.pregbaby.testing;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import java.util.concurrent.Executor;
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

    /** Workers run on [executor] (e.g. a pool, as on a device, for a test that waits for a worker's result). */
    public static void init(Executor executor) {
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(executor).build());
    }
}
