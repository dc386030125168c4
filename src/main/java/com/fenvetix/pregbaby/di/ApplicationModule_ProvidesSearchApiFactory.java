/*
 * Dagger factory for SearchApi: get() passes the XML rest adapter from its provider to
 * ApplicationModule.providesSearchApi and returns the result. The static create and
 * providesSearchApi let generated components build the factory or call the module directly.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.adapter.FenveTixRestAdapterXml;
import com.fenvetix.pregbaby.api.retrofit.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates SearchApi on the XML adapter, which is resolved from its provider on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesSearchApiFactory implements Factory<SearchApi> {
  private final ApplicationModule module;

  private final Provider<FenveTixRestAdapterXml> restAdapterProvider;

  public ApplicationModule_ProvidesSearchApiFactory(ApplicationModule module, Provider<FenveTixRestAdapterXml> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public SearchApi get() {
    // Whether calls share one adapter depends on the provider's own scoping, because the factory
    // itself caches nothing between calls.
    return providesSearchApi(module, restAdapterProvider.get());
  }

  public static ApplicationModule_ProvidesSearchApiFactory create(ApplicationModule module, Provider<FenveTixRestAdapterXml> restAdapterProvider) {
    return new ApplicationModule_ProvidesSearchApiFactory(module, restAdapterProvider);
  }

  public static SearchApi providesSearchApi(ApplicationModule instance, FenveTixRestAdapterXml restAdapter) {
    // A null returned by the module fails here with an exception instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchApi(restAdapter));
  }
}
