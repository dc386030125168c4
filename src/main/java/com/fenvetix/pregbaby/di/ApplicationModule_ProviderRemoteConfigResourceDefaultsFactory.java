/*
 * Supplies RemoteConfigDefaults by fetching a Context from its provider and passing it to the
 * module's providerRemoteConfigResourceDefaults. Each get asks the provider again and calls the
 * module again, since this class keeps no instance.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.abtests.RemoteConfigDefaults;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProviderRemoteConfigResourceDefaultsFactory implements Factory<RemoteConfigDefaults> {
  private final ApplicationModule module;

  // Resolved lazily: the Context is requested only when get runs, not at construction.
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProviderRemoteConfigResourceDefaultsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigDefaults get() {
    return providerRemoteConfigResourceDefaults(module, contextProvider.get());
  }

  public static ApplicationModule_ProviderRemoteConfigResourceDefaultsFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProviderRemoteConfigResourceDefaultsFactory(module, contextProvider);
  }

  public static RemoteConfigDefaults providerRemoteConfigResourceDefaults(ApplicationModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providerRemoteConfigResourceDefaults(context));
  }
}
