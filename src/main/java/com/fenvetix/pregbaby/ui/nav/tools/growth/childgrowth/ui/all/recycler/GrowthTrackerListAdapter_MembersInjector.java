/*
 * Fills the adapter's three injected fields (application, datastore and gson) from providers held
 * since construction, fetching one value from each on every injectMembers call.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GrowthTrackerListAdapter_MembersInjector implements MembersInjector<GrowthTrackerListAdapter> {
  /**
   * Providers are not resolved until injectMembers, so creating this injector builds nothing.
   */
  private final Provider<PregBabyApplication> application;

  private final Provider<Datastore> datastore;

  private final Provider<Gson> gson;

  public GrowthTrackerListAdapter_MembersInjector(Provider<PregBabyApplication> application,
      Provider<Datastore> datastore, Provider<Gson> gson) {
    this.application = application;
    this.datastore = datastore;
    this.gson = gson;
  }

  public static MembersInjector<GrowthTrackerListAdapter> create(
      Provider<PregBabyApplication> application, Provider<Datastore> datastore,
      Provider<Gson> gson) {
    // Only wraps the constructor with the same three providers.
    return new GrowthTrackerListAdapter_MembersInjector(application, datastore, gson);
  }

  @Override
  public void injectMembers(GrowthTrackerListAdapter instance) {
    // Fields are set in declaration order; a provider that throws leaves the later fields unset.
    injectApplication(instance, application.get());
    injectDatastore(instance, datastore.get());
    injectGson(instance, gson.get());
  }

  /**
   * Each helper assigns its field directly, so the adapter's fields must stay non-private and
   * visible from this package. Each one overwrites any earlier value, so injecting the same
   * adapter twice simply replaces the three references.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter.application")
  public static void injectApplication(GrowthTrackerListAdapter instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter.datastore")
  public static void injectDatastore(GrowthTrackerListAdapter instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter.gson")
  public static void injectGson(GrowthTrackerListAdapter instance, Gson gson) {
    instance.gson = gson;
  }
}
