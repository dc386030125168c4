/*
 * Continuation that runs after the installation ID and auth token tasks and turns their results
 * into a config fetch. If either task failed, it returns a failed task with a client exception,
 * and the ID task is checked first. Otherwise it fetches with the ID, token, fetch time and custom
 * signals. A response with nonzero status is returned as it is, while a status-0 response has its
 * configs saved to the cache before the chain continues.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class FetchContinuation2 implements Continuation {
    public final DatabaseHolder fetchHandler;
    public final Date fetchTime;
    public final HashMap customSignals;
    public final Task installationIdTask;
    public final Task authTokenTask;

    public FetchContinuation2(DatabaseHolder fetcher, Task task, Task task2, Date date, HashMap hashMap) {
        this.fetchHandler = fetcher;
        this.installationIdTask = task;
        this.authTokenTask = task2;
        this.fetchTime = date;
        this.customSignals = hashMap;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        DatabaseHolder fetchResponseFetchHandler = this.fetchHandler;
        Date date = this.fetchTime;
        HashMap hashMap = this.customSignals;
        Task task2 = this.installationIdTask;
        if (!task2.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", task2.getException()));
        }
        Task task3 = this.authTokenTask;
        if (!task3.isSuccessful()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", task3.getException()));
        }
        String str = (String) task2.getResult();
        String token = ((TokenResult2) task3.getResult()).token;
        try {
            // A FirebaseRemoteConfigException thrown here is returned as a failed task instead of
            // propagating out of then.
            SettingsRequest response = fetchResponseFetchHandler.fetch(str, token, date, hashMap);
            if (response.status != 0) {
                return Tasks.forResult(response);
            }
            // MultiDispatcher runs on the handler's executor only after the save succeeds; a
            // failed save fails the returned task.
            return ((RemoteConfigCache) fetchResponseFetchHandler.fetchedConfigsCache).saveConfig(response.fetchedConfigs).onSuccessTask((Executor) fetchResponseFetchHandler.executor, new MultiDispatcher(response, 25));
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.forException(e);
        }
    }
}
