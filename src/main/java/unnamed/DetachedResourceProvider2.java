package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Kinds of ResourceProvider2 that no file builds (8 and 9: the Firebase sessions library's data
 * store files), kept apart so that they may stay out of the build.
 */
public final class DetachedResourceProvider2 implements Function0 {
    public final int index;
    public final Context context;

    public DetachedResourceProvider2(Context context, int i) {
        this.index = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
                case 8: {
                    File file = androidx.datastore.DataStoreFile.dataStoreFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                    AdapterHub.ensureParentDirectory(file);
                    return file;
                }
                default: {
                    File file2 = androidx.datastore.DataStoreFile.dataStoreFile(this.context, "firebaseSessions/sessionDataStore.data");
                    AdapterHub.ensureParentDirectory(file2);
                    return file2;
                }
        }
    }
}
