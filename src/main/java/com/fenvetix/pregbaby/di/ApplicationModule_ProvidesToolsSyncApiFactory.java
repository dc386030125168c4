/*
 * Supplies a ToolsSyncApi by passing a ToolsSyncRestAdapterJson to
 * ApplicationModule.providesToolsSyncApi. That adapter type is the output of the ToolsSync rest
 * adapter factory, which builds it from an access-token client builder and an endpoint. Each get()
 * asks the adapter Provider again before calling the module method.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.adapter.ToolsSyncRestAdapterJson;
import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesToolsSyncApiFactory implements Factory<ToolsSyncApi> {
  private final ApplicationModule module;

  private final Provider<ToolsSyncRestAdapterJson> restAdapterProvider;

  public ApplicationModule_ProvidesToolsSyncApiFactory(ApplicationModule module,
      Provider<ToolsSyncRestAdapterJson> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public ToolsSyncApi get() {
    return providesToolsSyncApi(module, restAdapterProvider.get());
  }

  public static ApplicationModule_ProvidesToolsSyncApiFactory create(ApplicationModule module,
      Provider<ToolsSyncRestAdapterJson> restAdapterProvider) {
    return new ApplicationModule_ProvidesToolsSyncApiFactory(module, restAdapterProvider);
  }

  public static ToolsSyncApi providesToolsSyncApi(ApplicationModule instance,
      ToolsSyncRestAdapterJson restAdapter) {
    // Static form for callers that already hold an adapter. Null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesToolsSyncApi(restAdapter));
  }
}
