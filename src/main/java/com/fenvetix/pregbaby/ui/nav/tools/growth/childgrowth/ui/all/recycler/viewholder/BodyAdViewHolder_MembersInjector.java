/*
 * Fills the two @Inject fields of BodyAdViewHolder, datastore and advertisement, from Dagger
 * providers. injectMembers takes one instance from each provider and assigns it through the static
 * helpers, which write the package-visible fields directly.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@DaggerGenerated
public final class BodyAdViewHolder_MembersInjector implements MembersInjector<BodyAdViewHolder> {
  private final Provider<Datastore> datastoreProvider;

  private final Provider<Advertisement> advertisementProvider;

  public BodyAdViewHolder_MembersInjector(Provider<Datastore> datastoreProvider,
      Provider<Advertisement> advertisementProvider) {
    this.datastoreProvider = datastoreProvider;
    this.advertisementProvider = advertisementProvider;
  }

  public static MembersInjector<BodyAdViewHolder> create(Provider<Datastore> datastoreProvider,
      Provider<Advertisement> advertisementProvider) {
    return new BodyAdViewHolder_MembersInjector(datastoreProvider, advertisementProvider);
  }

  // Datastore is set first, then Advertisement; each provider is asked once per injected holder.
  @Override
  public void injectMembers(BodyAdViewHolder instance) {
    injectDatastore(instance, datastoreProvider.get());
    injectAdvertisement(instance, advertisementProvider.get());
  }

  // The annotation names the target field, so this string must match the field in
  // BodyAdViewHolder.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.BodyAdViewHolder.datastore")
  public static void injectDatastore(BodyAdViewHolder instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.BodyAdViewHolder.advertisement")
  public static void injectAdvertisement(BodyAdViewHolder instance, Advertisement advertisement) {
    instance.advertisement = advertisement;
  }
}
