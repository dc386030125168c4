/*
 * Lets Dagger fill DataRetrieveLoader's three @Inject fields. The constructor, or create, stores
 * one Provider per dependency. injectMembers asks each provider for an instance in the order
 * percentileUtil, application, datastore and passes it to the matching static method, which writes
 * the loader's field directly. Because these are plain field writes from another class, the fields
 * must stay non-private and in the same package.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataRetrieveLoader_MembersInjector implements MembersInjector<DataRetrieveLoader> {
  private final Provider<PercentileUtil> percentileUtilProvider;

  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  public DataRetrieveLoader_MembersInjector(Provider<PercentileUtil> percentileUtilProvider,
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider) {
    this.percentileUtilProvider = percentileUtilProvider;
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
  }

  public static MembersInjector<DataRetrieveLoader> create(
      Provider<PercentileUtil> percentileUtilProvider,
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider) {
    return new DataRetrieveLoader_MembersInjector(percentileUtilProvider, applicationProvider, datastoreProvider);
  }

  @Override
  public void injectMembers(DataRetrieveLoader instance) {
    // Each injection asks the providers again, so injecting one loader twice may assign new
    // instances, depending on how each provider is bound.
    injectPercentileUtil(instance, percentileUtilProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DataRetrieveLoader.percentileUtil")
  public static void injectPercentileUtil(DataRetrieveLoader instance,
      PercentileUtil percentileUtil) {
    instance.percentileUtil = percentileUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DataRetrieveLoader.application")
  public static void injectApplication(DataRetrieveLoader instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DataRetrieveLoader.datastore")
  public static void injectDatastore(DataRetrieveLoader instance, Datastore datastore) {
    instance.datastore = datastore;
  }
}
