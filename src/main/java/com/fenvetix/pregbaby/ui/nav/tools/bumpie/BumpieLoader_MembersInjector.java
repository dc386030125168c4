/*
 * Dagger members injector for BumpieLoader. injectMembers first passes the instance to the
 * injector for its AsyncTaskLoader supertype and then sets the package-visible datastore field
 * from the provider. That order fills inherited fields before the subclass's own field.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class BumpieLoader_MembersInjector implements MembersInjector<BumpieLoader> {
  private final MembersInjector<AsyncTaskLoader<Map<Integer, Bumpie>>> supertypeInjector;
  private final Provider<Datastore> datastoreProvider;

  public BumpieLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<Map<Integer, Bumpie>>> supertypeInjector,
      Provider<Datastore> datastoreProvider) {
    // The asserts check the arguments only when the JVM runs with assertions enabled. Otherwise a
    // null argument is stored and fails later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public void injectMembers(BumpieLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected above before either injector touches it, so a null loader never
    // reaches the supertype injector.
    supertypeInjector.injectMembers(instance);
    instance.datastore = datastoreProvider.get();
  }

  public static MembersInjector<BumpieLoader> create(
      MembersInjector<AsyncTaskLoader<Map<Integer, Bumpie>>> supertypeInjector,
      Provider<Datastore> datastoreProvider) {
    return new BumpieLoader_MembersInjector(supertypeInjector, datastoreProvider);
  }
}
