package com.fenvetix.pregbaby.testing;

import com.fenvetix.pregbaby.api.model.Gender;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.App;
import unnamed.DaoProvider;
import unnamed.ProfileRepository;
import unnamed.StageDay;
import unnamed.SyncStatus;
import unnamed.TrackingMetadata;
import unnamed.UnsupportedValue;
import unnamed.User2;
import unnamed.UserAddress;
import unnamed.UserChild;

/**
 * Stores a signed-in member as the app does after a profile fetch (ProfileRepository.refreshUserIfStale), and
 * the member's children with the child store's insert (StoryHistoryRepository.submitStoryHistory).
 */
public final class SignedInUser {
    private SignedInUser() {}

    /**
     * The app keeps its database, its remote config (RemoteConfigProvider, whose properties are read once) and its
     * preference stores (DataStoreSettings, one DataStore a file) in statics, which outlive a test in Robolectric's class loader: each test drops them, as a new process would.
     */
    public static void endProcess() throws ReflectiveOperationException {
        if (com.fenvetix.database.FenvetixDatabase.instance != null) com.fenvetix.database.FenvetixDatabase.instance.close();
        com.fenvetix.database.FenvetixDatabase.instance = null;
        java.lang.reflect.Field remoteConfig = com.fenvetix.abtests.RemoteConfigProvider.class.getDeclaredField("instance");
        remoteConfig.setAccessible(true);
        remoteConfig.set(null, null);
        java.lang.reflect.Field stores = unnamed.DataStoreSettings.class.getDeclaredField("stores");
        stores.setAccessible(true);
        synchronized (stores.get(null)) {
            ((java.util.Map<?, ?>) stores.get(null)).clear();
        }
    }

    public static User2 store(String globalId) throws InterruptedException {
        return store(globalId, Collections.emptyList());
    }

    /** A member expecting a baby due in [daysToDue] days. */
    public static User2 storeExpecting(String globalId, int daysToDue) throws InterruptedException {
        long due = System.currentTimeMillis() + daysToDue * 86_400_000L;
        StageDay unused = new StageDay("preg20w", "", 0L, "", "", 0L, 0, 20, 2, 0, 0, 0);
        UserChild child = new UserChild(1L, 501L, "", due, false, true, false, unused, null, Gender.Unknown, null,
                false, false, new TrackingMetadata("pregnancy"), 1L, 1L, SyncStatus.Synced);
        return store(globalId, Collections.singletonList(child));
    }

    /**
     * Opens the app at its launcher, as a phone would, and waits (bounded) until the app's user repository,
     * which the splash starts, has read the stored member.
     */
    public static void startApp() throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Robolectric.buildActivity(com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_MAIN).setClass(app, com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class)).setup();
        for (int i = 0; i < 100 && unnamed.AppUtils5.getAppState() == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
    }

    private static User2 store(String globalId, List<UserChild> children) throws InterruptedException {
        User2 user = new User2(0L, globalId, 42L, "member@example.com", "Ann", null, null, null,
                new UserAddress(0L, null, null, null, null, null, null, null, null, SyncStatus.Synced),
                UnsupportedValue.INSTANCE, children, Collections.emptyList(), 1L, 1L, SyncStatus.Synced);
        ProfileRepository profiles = (ProfileRepository) App.getAppComponent().providerP.get();
        DaoProvider daos = (DaoProvider) App.getAppComponent().providerQ.get();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.refreshUserIfStale(user, c));
        for (UserChild child : children) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> daos.getStoryHistoryDao().submitStoryHistory(child, 1L, c));
        }
        return (User2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.fetchCurrentUser(c));
    }
}
