package unnamed;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class ServiceFactory implements Provider3 {
    public final int kind;
    public final ResourceHelper resourceHelper;

    public ServiceFactory(int i, ResourceHelper resourceHelper, Object obj) {
        this.kind = i;
        this.resourceHelper = resourceHelper;
    }

    /**
     * kind picks what get() returns. For 0 it is the shared AppFeatureFlags; for any other value
     * it is a new ProviderHolder on each call.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // resourceHelper.value must be an ApplicationHolder whose target is the
                // application, or this cast throws.
                PregBabyApplication pregBabyApplication = (PregBabyApplication) ((ApplicationHolder) this.resourceHelper.value).target;
                MultiTypeAdapter3 adapter = MultiTypeAdapter3.INSTANCE;
                AppFeatureFlags appFeatureFlags = MultiTypeAdapter3.appFeatureFlags;
                // Built on first call and stored in the static field, so later calls reuse the
                // stored instance.
                if (appFeatureFlags == null) {
                    synchronized (adapter) {
                        appFeatureFlags = new AppFeatureFlags(new PreferenceStorage(pregBabyApplication));
                        MultiTypeAdapter3.appFeatureFlags = appFeatureFlags;
                    }
                }
                return appFeatureFlags;
            default:
                Context context = (Context) this.resourceHelper.get();
                return new ProviderHolder(context);
        }
    }
}
