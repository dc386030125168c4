/*
 * Sets the three injected fields of AdViewHolder from providers. injectMembers pulls a value from
 * each provider on every call, in the order application, datastore, advertisement, and writes it
 * straight into the holder's package-visible field. The static inject methods let a caller set any
 * single field alone, and create does the same as the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdViewHolder_MembersInjector implements MembersInjector<AdViewHolder> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<Advertisement> advertisementProvider;

  // Providers are only stored here, not called, so nothing is resolved until injectMembers runs.
  public AdViewHolder_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<Advertisement> advertisementProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.advertisementProvider = advertisementProvider;
  }

  public static MembersInjector<AdViewHolder> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<Advertisement> advertisementProvider) {
    return new AdViewHolder_MembersInjector(applicationProvider, datastoreProvider, advertisementProvider);
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.isitsafe.AdViewHolder.advertisement")
  public static void injectAdvertisement(AdViewHolder instance, Advertisement advertisement) {
    instance.advertisement = advertisement;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.isitsafe.AdViewHolder.application")
  public static void injectApplication(AdViewHolder instance, PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.isitsafe.AdViewHolder.datastore")
  public static void injectDatastore(AdViewHolder instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  // Calls get() once per provider for each holder, so whether holders share instances depends on
  // how the providers are scoped.
  @Override
  public void injectMembers(AdViewHolder instance) {
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectAdvertisement(instance, advertisementProvider.get());
  }
}
