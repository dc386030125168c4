/*
 * Supplies a PercentileUtil that the module builds from a Context and a Gson instance. get pulls
 * both from their providers on each call and delegates to the static method. That method passes
 * them to providesChildGrowthPercentileUtil and rejects a null result with a NullPointerException.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesChildGrowthPercentileUtilFactory implements Factory<PercentileUtil> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  // Keeps providers rather than values, so the Context and Gson are not requested until get is
  // called.
  public ApplicationModule_ProvidesChildGrowthPercentileUtilFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PercentileUtil get() {
    // Context is fetched before Gson because arguments are evaluated left to right.
    return providesChildGrowthPercentileUtil(module, contextProvider.get(), gsonProvider.get());
  }

  public static ApplicationModule_ProvidesChildGrowthPercentileUtilFactory create(
      ApplicationModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvidesChildGrowthPercentileUtilFactory(module, contextProvider, gsonProvider);
  }

  public static PercentileUtil providesChildGrowthPercentileUtil(ApplicationModule instance,
      Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesChildGrowthPercentileUtil(context, gson));
  }
}
