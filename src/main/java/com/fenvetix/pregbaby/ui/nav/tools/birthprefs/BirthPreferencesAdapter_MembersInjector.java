/*
 * Fills the two injected fields of BirthPreferencesAdapter, its Datastore and its Advertisement,
 * from Dagger providers. create wraps the two providers in an injector. injectMembers takes one
 * value from each provider and hands it to the matching static setter, which writes the
 * package-visible field directly.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs;

import com.fenvetix.advertisement.Advertisement;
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
public final class BirthPreferencesAdapter_MembersInjector implements MembersInjector<BirthPreferencesAdapter> {
  private final Provider<Datastore> datastoreProvider;

  private final Provider<Advertisement> advertisementProvider;

  public BirthPreferencesAdapter_MembersInjector(Provider<Datastore> datastoreProvider,
      Provider<Advertisement> advertisementProvider) {
    this.datastoreProvider = datastoreProvider;
    this.advertisementProvider = advertisementProvider;
  }

  public static MembersInjector<BirthPreferencesAdapter> create(
      Provider<Datastore> datastoreProvider, Provider<Advertisement> advertisementProvider) {
    return new BirthPreferencesAdapter_MembersInjector(datastoreProvider, advertisementProvider);
  }

  @Override
  public void injectMembers(BirthPreferencesAdapter instance) {
    // Datastore is set before Advertisement. Each get() runs once per injectMembers call, so
    // whether two adapters share an instance depends on the provider's scope.
    injectDatastore(instance, datastoreProvider.get());
    injectAdvertisement(instance, advertisementProvider.get());
  }

  // The static setters can inject a single field without an injector instance, and they assign
  // whatever value is passed.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesAdapter.datastore")
  public static void injectDatastore(BirthPreferencesAdapter instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesAdapter.advertisement")
  public static void injectAdvertisement(BirthPreferencesAdapter instance,
      Advertisement advertisement) {
    instance.advertisement = advertisement;
  }
}
