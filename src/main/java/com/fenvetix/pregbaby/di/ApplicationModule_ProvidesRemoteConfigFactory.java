/*
 * Supplies a BcRemoteConfig by handing an Android Context and a RemoteConfigDefaults to
 * ApplicationModule.providesRemoteConfig. The two Providers are kept until get(), which resolves
 * Context first and the defaults second, calls the module method and rejects a null result.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.abtests.BcRemoteConfig;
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
public final class ApplicationModule_ProvidesRemoteConfigFactory implements Factory<BcRemoteConfig> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigDefaults> remoteConfigDefaultsProvider;

  public ApplicationModule_ProvidesRemoteConfigFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RemoteConfigDefaults> remoteConfigDefaultsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteConfigDefaultsProvider = remoteConfigDefaultsProvider;
  }

  @Override
  public BcRemoteConfig get() {
    // Nothing is cached: repeated get() calls fetch both inputs again and build whatever the
    // module returns each time.
    return providesRemoteConfig(module, contextProvider.get(), remoteConfigDefaultsProvider.get());
  }

  public static ApplicationModule_ProvidesRemoteConfigFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RemoteConfigDefaults> remoteConfigDefaultsProvider) {
    return new ApplicationModule_ProvidesRemoteConfigFactory(module, contextProvider, remoteConfigDefaultsProvider);
  }

  // Callers that already have a Context and defaults can use this directly. It raises
  // NullPointerException if the module returns null.
  public static BcRemoteConfig providesRemoteConfig(ApplicationModule instance, Context context,
      RemoteConfigDefaults remoteConfigDefaults) {
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteConfig(context, remoteConfigDefaults));
  }
}
