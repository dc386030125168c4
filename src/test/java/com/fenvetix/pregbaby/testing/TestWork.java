package com.fenvetix.pregbaby.testing;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import org.robolectric.RuntimeEnvironment;

/**
 * WorkManager for a test's application, as androidx.startup's InitializationProvider (in the manifest) starts it
 * on a device: Robolectric starts no providers, and WorkManager's instance is static, so each test makes its own.
 */
public final class TestWork {
    private TestWork() {}

    public static void init() {
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }
}
