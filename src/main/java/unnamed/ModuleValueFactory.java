package unnamed;

import android.app.Application;

/**
 * Values of the network module, by kind: 0 the endpoint settings (ConfigProvider) and 1 the
 * sign-in cookie store that holds the authorization token (FenvetixCookies), both on the
 * application from the provider; 2 the OkHttp cookie jar over the cookie store from the provider.
 */
public final class ModuleValueFactory implements Provider3 {

    public final Module module;
    public final Provider3 provider;
    public final int kind;

    public ModuleValueFactory(Module module, Provider3 provider, int kind) {
        this.module = module;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return new ConfigProvider((Application) this.provider.get());
            case 1:
                Application application = (Application) this.provider.get();
                return new FenvetixCookies(application, new PreferencesCookieStore(new PreferencesProvider(application)));
            default:
                return new AppCookieJar((FenvetixCookies) this.provider.get());
        }
    }
}
