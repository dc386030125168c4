/*
 * Sets four fields of a SaveChildWorker from four Providers: the application, a ProfileApi, a Gson
 * and a Datastore. The create factory wraps the providers in a new injector. injectMembers takes
 * one value from each provider and writes it through a static setter, in the order application,
 * API, Gson, datastore. Each setter assigns its field directly, so those fields must stay visible
 * within this package.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SaveChildWorker_MembersInjector implements MembersInjector<SaveChildWorker> {
  /**
   * Each provider is kept and asked anew on every injectMembers call. Whether instances share
   * values depends on each provider's scope.
   */
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<ProfileApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Datastore> datastoreProvider;

  /**
   * The argument order here must match create and the order used by whatever builds this injector.
   */
  public SaveChildWorker_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<ProfileApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<Datastore> datastoreProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.datastoreProvider = datastoreProvider;
  }

  public static MembersInjector<SaveChildWorker> create(
      Provider<PregBabyApplication> applicationProvider, Provider<ProfileApi> apiProvider,
      Provider<Gson> gsonProvider, Provider<Datastore> datastoreProvider) {
    return new SaveChildWorker_MembersInjector(applicationProvider, apiProvider, gsonProvider, datastoreProvider);
  }

  @Override
  public void injectMembers(SaveChildWorker instance) {
    // Each provider is asked once per call. A provider that throws stops the remaining fields from
    // being set.
    injectApplication(instance, applicationProvider.get());
    // apiProvider fills the field named mApi, and datastoreProvider fills mDataStore.
    injectMApi(instance, apiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectMDataStore(instance, datastoreProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker.application")
  public static void injectApplication(SaveChildWorker instance, PregBabyApplication application) {
    // Writes the application field as given, with no null check.
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker.gson")
  public static void injectGson(SaveChildWorker instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker.mApi")
  public static void injectMApi(SaveChildWorker instance, ProfileApi mApi) {
    // The setter's parameter name follows the field name mApi, not the provider's name.
    instance.mApi = mApi;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker.mDataStore")
  public static void injectMDataStore(SaveChildWorker instance, Datastore mDataStore) {
    // The last field written. After this, every injected field of the worker has been assigned.
    instance.mDataStore = mDataStore;
  }
}
