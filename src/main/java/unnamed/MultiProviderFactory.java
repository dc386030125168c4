package unnamed;

import android.content.Context;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.abtests.RemoteConfigDefaults;
import com.fenvetix.abtests.RemoteConfigProvider;
import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * One provider class for several bindings of the app component; kind picks what get() builds from
 * the application context (contextProvider) and the one dependency it is given:
 * 0 the S3 config loader (feature flags), 3 the remote config (its in-app defaults),
 * 4 the API dependency holder (the API gateway). Kinds 1, 2, 5 and 6 feed providers that nothing
 * in the tree reads, and what they build is not known.
 */
public final class MultiProviderFactory implements Provider3 {
    public final int kind;
    public final Object module;
    public final Provider3 contextProvider;
    public final Provider3 dependencyProvider;

    public MultiProviderFactory(Object module, Provider3 contextProvider, Provider3 dependencyProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public MultiProviderFactory(Provider3 contextProvider, Provider3 dependencyProvider, int kind) {
        this(null, contextProvider, dependencyProvider, kind);
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        switch (kind) {
            case 0:
                return new S3ConfigLoader(context, (AppFeatureFlags) dependencyProvider.get());
            case 3: {
                BcRemoteConfig remoteConfig = RemoteConfigProvider.getInstance(context, (RemoteConfigDefaults) dependencyProvider.get());
                AppUtils2.checkProvidesNotNull(remoteConfig);
                return remoteConfig;
            }
            case 4:
                return new DependencyHolder((PregBabyApplication) context, (ApiGateway) dependencyProvider.get());
            default:
                throw new IllegalStateException("MultiProviderFactory: no binding for kind " + kind);
        }
    }
}
