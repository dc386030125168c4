/*
 * Dagger members injector for FullCalendarDownloadWorker that fills four fields on an existing
 * worker: a Gson, an AwsUtil, the application and a Datastore. injectMembers fetches each value
 * from its own provider and assigns it through a static inject method. The static methods can also
 * be called one at a time with values already in hand.
 */
package com.fenvetix.pregbaby.api.service;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FullCalendarDownloadWorker_MembersInjector implements MembersInjector<FullCalendarDownloadWorker> {
  // There is one provider per injected field, kept for the injector's lifetime and queried on
  // every injectMembers call.
  private final Provider<Gson> gsonProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  public FullCalendarDownloadWorker_MembersInjector(Provider<Gson> gsonProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider) {
    this.gsonProvider = gsonProvider;
    this.awsUtilProvider = awsUtilProvider;
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
  }

  // Static factory equivalent to the constructor, taking the providers in the same order.
  public static MembersInjector<FullCalendarDownloadWorker> create(Provider<Gson> gsonProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider) {
    return new FullCalendarDownloadWorker_MembersInjector(gsonProvider, awsUtilProvider, applicationProvider, datastoreProvider);
  }

  @Override
  public void injectMembers(FullCalendarDownloadWorker instance) {
    // Fields are set in this order with one provider call each, so if a provider throws, the
    // fields after it are left unset.
    injectGson(instance, gsonProvider.get());
    injectAwsUtil(instance, awsUtilProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
  }

  // Each static method writes one field directly and records that field's fully qualified name in
  // the annotation.
  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker.gson")
  public static void injectGson(FullCalendarDownloadWorker instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker.awsUtil")
  public static void injectAwsUtil(FullCalendarDownloadWorker instance, AwsUtil awsUtil) {
    instance.awsUtil = awsUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker.application")
  public static void injectApplication(FullCalendarDownloadWorker instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker.datastore")
  public static void injectDatastore(FullCalendarDownloadWorker instance, Datastore datastore) {
    instance.datastore = datastore;
  }
}
