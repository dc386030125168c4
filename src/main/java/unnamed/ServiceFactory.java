/*
 * Supplies objects by kind. Kind 0 returns one AppFeatureFlags per process, built lazily over the
 * application's PreferenceStorage and shared by every ServiceFactory instance. Any other kind
 * builds a new ProviderHolder from the context on each get call. The third constructor argument is
 * ignored.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class ServiceFactory implements Provider3 {
    public final int kind;
    public final ResourceHelper resourceHelper;
    /** The one AppFeatureFlags of the process (kind 0). */
    private static volatile AppFeatureFlags sharedFeatureFlags;

    public ServiceFactory(int i, ResourceHelper resourceHelper, Object obj) {
        this.kind = i;
        this.resourceHelper = resourceHelper;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The scope's target is the graph's application holder, whose value is the
                // application.
                PregBabyApplication pregBabyApplication = (PregBabyApplication) ((SingleInstanceProvider) this.resourceHelper.target).value;
                // The volatile is read once into a local on the fast path. The second check inside
                // the class lock stops two threads that both saw null from each building their own
                // instance.
                AppFeatureFlags appFeatureFlags = sharedFeatureFlags;
                if (appFeatureFlags == null) {
                    synchronized (ServiceFactory.class) {
                        appFeatureFlags = sharedFeatureFlags;
                        if (appFeatureFlags == null) {
                            appFeatureFlags = new AppFeatureFlags(new PreferenceStorage(pregBabyApplication));
                            sharedFeatureFlags = appFeatureFlags;
                        }
                    }
                }
                return appFeatureFlags;
            default:
                Context context = (Context) this.resourceHelper.get();
                return new ProviderHolder(context);
        }
    }
}
