/*
 * Builds a GrowthEntryManager by passing an application, a Gson and a Datastore to
 * ApplicationModule.providesEntryManager. The Providers are stored at construction and resolved
 * only in get(), so every get() fetches the three values again and calls the module method anew.
 * Whether one instance is reused depends on how those Providers are bound.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthEntryManager;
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
public final class ApplicationModule_ProvidesEntryManagerFactory implements Factory<GrowthEntryManager> {
  private final ApplicationModule module;

  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Datastore> datastoreProvider;

  public ApplicationModule_ProvidesEntryManagerFactory(ApplicationModule module,
      Provider<PregBabyApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<Datastore> datastoreProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public GrowthEntryManager get() {
    // Arguments resolve left to right: application, then Gson, then Datastore. If one provider
    // throws, the module method is not called.
    return providesEntryManager(module, applicationProvider.get(), gsonProvider.get(), datastoreProvider.get());
  }

  public static ApplicationModule_ProvidesEntryManagerFactory create(ApplicationModule module,
      Provider<PregBabyApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<Datastore> datastoreProvider) {
    return new ApplicationModule_ProvidesEntryManagerFactory(module, applicationProvider, gsonProvider, datastoreProvider);
  }

  public static GrowthEntryManager providesEntryManager(ApplicationModule instance,
      PregBabyApplication application, Gson gson, Datastore datastore) {
    // A null result from the module method is turned into a NullPointerException here instead of
    // being handed on.
    return Preconditions.checkNotNullFromProvides(instance.providesEntryManager(application, gson, datastore));
  }
}
