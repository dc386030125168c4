package com.fenvetix.pregbaby.ui.profile;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.App;
import com.fenvetix.pregbaby.api.model.Gender;
import unnamed.MixedTypeAdapter;
import unnamed.PregnancyChildHolder;
import unnamed.ProfileRepository;
import unnamed.SyncStatus;
import unnamed.User2;
import unnamed.UserAddress;
import unnamed.UserChild;

/** Test data: a signed-in user stored through the app's own profile DAO. */
public final class ProfileSeed {
    private ProfileSeed() {}

    public static ProfileRepository repository() {
        return (ProfileRepository) App.getAppComponent().providerP.get();
    }

    /** A pregnancy due in [daysToDue] days, its stage resolved by the app's week resolver. */
    public static UserChild pregnancy(long childId, int daysToDue) {
        return pregnancy(childId, daysToDue, "Bean");
    }

    public static UserChild pregnancy(long childId, int daysToDue, String name) {
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_YEAR, daysToDue);
        return MixedTypeAdapter.createChild(repository().getUserStore(), 0L, childId, due.getTimeInMillis(), false, true,
                false, name, Gender.Unknown, null, false, false, 0L, 0L, SyncStatus.Synced);
    }

    /** Stores a user with [children] (the first one selected) and returns the user as the app reads it back. */
    public static User2 storeUser(UserChild... children) throws InterruptedException {
        ProfileRepository repo = repository();
        User2 user = new User2(0L, "global-1", 1001L, "parent@example.com", "Pat", "Parent", "pat", null,
                new UserAddress(0L, null, null, null, null, null, null, null, null, SyncStatus.Synced),
                new PregnancyChildHolder(children[0]), Arrays.asList(children), Collections.emptyList(), 0L, 0L, SyncStatus.Synced);
        long userId = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.getSession().profileDao().submitUser(user, cont));
        // submitUser writes the User row only; children go in as a reported child does (ProfileDao.insertChild).
        for (UserChild child : children) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.getSession().profileDao().insertChild(child, userId, cont));
        }
        return currentUser();
    }

    public static User2 currentUser() throws InterruptedException {
        ProfileRepository repo = repository();
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repo.fetchCurrentUser(cont));
    }
}
