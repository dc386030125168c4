/*
 * Supplies a JWPlayerAPI by handing a JWPlayerRestAdapterJSON to
 * ApplicationModule.providesJWPlayerAPi; that adapter type comes from the factory that builds it
 * from the module alone. Construction only stores the module and the Provider, and the adapter is
 * resolved each time get() runs.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.ui.video.JWPlayerAPI;
import com.fenvetix.pregbaby.ui.video.JWPlayerRestAdapterJSON;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesJWPlayerAPiFactory implements Factory<JWPlayerAPI> {
  private final ApplicationModule module;

  private final Provider<JWPlayerRestAdapterJSON> restAdapterProvider;

  public ApplicationModule_ProvidesJWPlayerAPiFactory(ApplicationModule module,
      Provider<JWPlayerRestAdapterJSON> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public JWPlayerAPI get() {
    // The rest adapter is fetched on every call, so whether two APIs share one adapter depends on
    // how its Provider is bound.
    return providesJWPlayerAPi(module, restAdapterProvider.get());
  }

  public static ApplicationModule_ProvidesJWPlayerAPiFactory create(ApplicationModule module,
      Provider<JWPlayerRestAdapterJSON> restAdapterProvider) {
    return new ApplicationModule_ProvidesJWPlayerAPiFactory(module, restAdapterProvider);
  }

  public static JWPlayerAPI providesJWPlayerAPi(ApplicationModule instance,
      JWPlayerRestAdapterJSON restAdapter) {
    // A null result from the module method is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesJWPlayerAPi(restAdapter));
  }
}
