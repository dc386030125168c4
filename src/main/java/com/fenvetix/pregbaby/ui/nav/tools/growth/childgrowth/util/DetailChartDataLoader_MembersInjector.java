/*
 * Fills DetailChartDataLoader's injected fields application, datastore and percentileUtil from
 * three providers. The constructor or create stores the providers. injectMembers takes one value
 * from each provider on every call and hands it to a static inject method, which writes the
 * loader's package-visible field directly. The loader's constructor relies on this running before
 * any load starts.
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
public final class DetailChartDataLoader_MembersInjector implements MembersInjector<DetailChartDataLoader> {
  private final Provider<PercentileUtil> percentileUtilProvider;

  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  public DetailChartDataLoader_MembersInjector(Provider<PercentileUtil> percentileUtilProvider,
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider) {
    this.percentileUtilProvider = percentileUtilProvider;
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
  }

  public static MembersInjector<DetailChartDataLoader> create(
      Provider<PercentileUtil> percentileUtilProvider,
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider) {
    return new DetailChartDataLoader_MembersInjector(percentileUtilProvider, applicationProvider, datastoreProvider);
  }

  /**
   * get() is called on each provider for every injected loader, so whether loaders share instances
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(DetailChartDataLoader instance) {
    injectPercentileUtil(instance, percentileUtilProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
  }

  /**
   * The annotation names the exact field this method assigns. It can be called alone to set that
   * one field without touching the other two.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DetailChartDataLoader.percentileUtil")
  public static void injectPercentileUtil(DetailChartDataLoader instance,
      PercentileUtil percentileUtil) {
    instance.percentileUtil = percentileUtil;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DetailChartDataLoader.application")
  public static void injectApplication(DetailChartDataLoader instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DetailChartDataLoader.datastore")
  public static void injectDatastore(DetailChartDataLoader instance, Datastore datastore) {
    instance.datastore = datastore;
  }
}
