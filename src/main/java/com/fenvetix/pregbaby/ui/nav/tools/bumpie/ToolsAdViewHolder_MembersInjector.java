/*
 * Sets the datastore and advertisement fields of a ToolsAdViewHolder from two providers, datastore
 * first. injectMembers calls each provider's get() once and writes the result into the field
 * through the static setters. Those setters need the fields to be visible from this package.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ToolsAdViewHolder_MembersInjector implements MembersInjector<ToolsAdViewHolder> {
  private final Provider<Datastore> datastoreProvider;

  private final Provider<Advertisement> advertisementProvider;

  public ToolsAdViewHolder_MembersInjector(Provider<Datastore> datastoreProvider,
      Provider<Advertisement> advertisementProvider) {
    this.datastoreProvider = datastoreProvider;
    this.advertisementProvider = advertisementProvider;
  }

  public static MembersInjector<ToolsAdViewHolder> create(Provider<Datastore> datastoreProvider,
      Provider<Advertisement> advertisementProvider) {
    return new ToolsAdViewHolder_MembersInjector(datastoreProvider, advertisementProvider);
  }

  /**
   * Replaces both fields each time it runs. ToolsAdViewHolder reads advertisement right after its
   * inject call, so that call must have set it.
   */
  @Override
  public void injectMembers(ToolsAdViewHolder instance) {
    injectDatastore(instance, datastoreProvider.get());
    injectAdvertisement(instance, advertisementProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsAdViewHolder.datastore")
  public static void injectDatastore(ToolsAdViewHolder instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  /**
   * Assigns the field directly; the annotation names the field it targets.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsAdViewHolder.advertisement")
  public static void injectAdvertisement(ToolsAdViewHolder instance,
      Advertisement advertisement) {
    instance.advertisement = advertisement;
  }
}
