package unnamed;

import android.content.Context;

/**
 * AppComponent's session binding (providerAr): a ContextHolder over the application context from
 * contextProvider, which SharedProviderFactory hands to each NativeArticleParser it builds.
 */
public final class ContextHolderFactory implements Provider3 {

    public final SingleInstanceProvider module;
    public final Provider3 contextProvider;

    public ContextHolderFactory(SingleInstanceProvider module, Provider3 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ContextHolder((Context) this.contextProvider.get());
    }
}
