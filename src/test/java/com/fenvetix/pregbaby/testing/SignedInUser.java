package com.fenvetix.pregbaby.testing;

import com.fenvetix.pregbaby.api.model.Gender;
import java.util.Arrays;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.App;
import unnamed.MixedTypeAdapter;
import unnamed.ProfileRepository;
import unnamed.SyncStatus;
import unnamed.UnsupportedValue;
import unnamed.User2;
import unnamed.UserAddress;
import unnamed.UserChild;
import unnamed.WeekRangeResolver;

/**
 * Stores a signed-in member as the app does after a profile fetch (ProfileRepository.refreshUserIfStale, which stores
 * the member's children and address with the row).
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

    /** A child born (or due) at [birth], active, its stage resolved by the app's week resolver (MixedTypeAdapter.createChild). */
    public static UserChild child(long childId, long birth, boolean born, Gender gender, String name) {
        WeekRangeResolver stages = (WeekRangeResolver) App.getAppComponent().providerO.get();
        return MixedTypeAdapter.createChild(stages, 0L, childId, birth, false, true, born, name, gender, null, false, false,
                0L, 0L, SyncStatus.Synced);
    }

    /** A pregnancy named Bean, due in [daysToDue] days. */
    public static UserChild expecting(long childId, int daysToDue) {
        return child(childId, System.currentTimeMillis() + daysToDue * 86_400_000L, false, Gender.Unknown, "Bean");
    }

    /** A member expecting a baby, not yet named, due in [daysToDue] days. */
    public static User2 storeExpecting(String globalId, int daysToDue) throws InterruptedException {
        return store(globalId, child(501L, System.currentTimeMillis() + daysToDue * 86_400_000L, false, Gender.Unknown, null));
    }

    /**
     * Stores the member with [children] (the first one current) as the only data of the app's database, which outlives a
     * test in this JVM; returns the member as the app reads it back.
     */
    public static User2 store(String globalId, UserChild... children) throws InterruptedException {
        return storeWithMode(globalId, UnsupportedValue.INSTANCE, children);
    }

    /** A member trying to conceive (the mode the app stores as the User row's preconception flag), with no child. */
    public static User2 storePreconception(String globalId) throws InterruptedException {
        WeekRangeResolver stages = (WeekRangeResolver) App.getAppComponent().providerO.get();
        return storeWithMode(globalId, new unnamed.PreconceptionWrapper(MixedTypeAdapter.createPreconChild(42L, stages)));
    }

    private static User2 storeWithMode(String globalId, unnamed.ParcelableItem mode, UserChild... children) throws InterruptedException {
        ProfileRepository profiles = (ProfileRepository) App.getAppComponent().providerP.get();
        // Room clears its tables off the main thread only.
        Thread clear = new Thread(() -> profiles.getSession().profileDao().getDatabase().clearAllTables());
        clear.start();
        clear.join(15_000);
        User2 user = new User2(0L, globalId, 42L, "member@example.com", "Ann", null, null, null,
                new UserAddress(0L, null, null, null, null, null, null, null, null, SyncStatus.Synced),
                mode, Arrays.asList(children), Collections.emptyList(), 1L, 1L, SyncStatus.Synced);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.refreshUserIfStale(user, c));
        return currentUser();
    }

    /** The stored member as the app reads it (ProfileRepository.fetchCurrentUser). */
    public static User2 currentUser() {
        ProfileRepository profiles = (ProfileRepository) App.getAppComponent().providerP.get();
        try {
            return (User2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> profiles.fetchCurrentUser(c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the app at its launcher, as a phone would, and waits (bounded) until the app's user repository,
     * which the splash starts, has read the stored member.
     */
    public static void startApp() throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Robolectric.buildActivity(com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_MAIN).setClass(app, com.fenvetix.pregbaby.ui.splashscreen.SplashActivity.class)).setup();
        for (int i = 0; i < 300 && unnamed.AppUtils5.getAppState() == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
    }
}
