package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.authentication.AccessTokenRestAdapterJson;
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates ZdCoreApi on the access-token JSON adapter. Both inputs are resolved from their providers
 * on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesZdCoreApiFactory implements Factory<ZdCoreApi> {
  private final ApplicationModule module;

  private final Provider<AccessTokenRestAdapterJson> adapterProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesZdCoreApiFactory(ApplicationModule module, Provider<AccessTokenRestAdapterJson> adapterProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ZdCoreApi get() {
    return providesZdCoreApi(module, adapterProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvidesZdCoreApiFactory create(ApplicationModule module, Provider<AccessTokenRestAdapterJson> adapterProvider, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesZdCoreApiFactory(module, adapterProvider, contextProvider);
  }

  public static ZdCoreApi providesZdCoreApi(ApplicationModule instance, AccessTokenRestAdapterJson adapter, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesZdCoreApi(adapter, context));
  }
}
