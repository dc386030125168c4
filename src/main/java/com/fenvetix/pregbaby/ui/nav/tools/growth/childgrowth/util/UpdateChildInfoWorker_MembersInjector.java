/*
 * Fills UpdateChildInfoWorker's injected fields application, ageUpdateUtil, datastore and gson
 * from four providers. The constructor or create keeps the providers. injectMembers takes one
 * value from each provider in that order and passes it to a static inject method, which assigns
 * the worker's package-visible field directly. Each call to injectMembers asks every provider
 * again, so a new worker gets whatever instance the provider's scope returns.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateChildInfoWorker_MembersInjector implements MembersInjector<UpdateChildInfoWorker> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Providers are only stored here. Nothing is fetched until injectMembers runs, so creating the
   * injector does not build any dependency.
   */
  public UpdateChildInfoWorker_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<Datastore> datastoreProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.datastoreProvider = datastoreProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<UpdateChildInfoWorker> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<Datastore> datastoreProvider,
      Provider<Gson> gsonProvider) {
    return new UpdateChildInfoWorker_MembersInjector(applicationProvider, ageUpdateUtilProvider, datastoreProvider, gsonProvider);
  }

  /**
   * Injection order has no effect on the result, because each field is set independently. All four
   * fields are non-null afterwards only if every provider returns a non-null value.
   */
  @Override
  public void injectMembers(UpdateChildInfoWorker instance) {
    injectApplication(instance, applicationProvider.get());
    injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. Each static inject method
   * sets only its own field and can be used on its own.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker.application")
  public static void injectApplication(UpdateChildInfoWorker instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker.ageUpdateUtil")
  public static void injectAgeUpdateUtil(UpdateChildInfoWorker instance,
      AgeUpdateUtil ageUpdateUtil) {
    instance.ageUpdateUtil = ageUpdateUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker.datastore")
  public static void injectDatastore(UpdateChildInfoWorker instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  /**
   * The Gson instance comes from the shared provider, so any configuration the worker relies on
   * comes from how that provider builds it.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker.gson")
  public static void injectGson(UpdateChildInfoWorker instance, Gson gson) {
    instance.gson = gson;
  }
}
