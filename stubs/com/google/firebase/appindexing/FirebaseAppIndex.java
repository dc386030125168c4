// Stand-in for Firebase App Indexing, which no registry here serves: indexed items are kept in
// memory by URL for the life of the process; nothing reaches the on-device index.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FirebaseAppIndex {
    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance(Context context) {
        if (instance == null) {
            instance = new LocalAppIndex();
        }
        return instance;
    }

    public abstract Task<Void> update(Indexable... indexables);

    private static final class LocalAppIndex extends FirebaseAppIndex {
        private final Map<String, Indexable> items = new ConcurrentHashMap<>();

        @Override
        public Task<Void> update(Indexable... indexables) {
            for (Indexable indexable : indexables) {
                items.put(String.valueOf(indexable.getUrl()), indexable);
            }
            return Tasks.forResult(null);
        }
    }
}
