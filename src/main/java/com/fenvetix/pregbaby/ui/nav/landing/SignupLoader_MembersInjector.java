/*
 * Sets the two injected fields of a SignupLoader. After the injector for its AsyncTaskLoader
 * supertype runs, authServiceXml and datastore are each taken from their own provider. The static
 * create method builds the injector from the same three arguments as the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupLoader_MembersInjector implements MembersInjector<SignupLoader> {
  private final MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector;
  private final Provider<AuthServiceXml> authServiceXmlProvider;
  private final Provider<Datastore> datastoreProvider;

  public SignupLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector,
      Provider<AuthServiceXml> authServiceXmlProvider,
      Provider<Datastore> datastoreProvider) {
    // These assertions are checked only when Java assertions are enabled, so with assertions off a
    // null provider is stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceXmlProvider != null;
    this.authServiceXmlProvider = authServiceXmlProvider;
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
  }

  @Override
  public void injectMembers(SignupLoader instance) {
    // The null check is explicit, so a null instance fails here with a clear message instead of
    // inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, then the loader's own fields are set.
    supertypeInjector.injectMembers(instance);
    // Every injection asks each provider again, so whether two loaders share a service or
    // datastore depends on how that provider is bound.
    instance.authServiceXml = authServiceXmlProvider.get();
    instance.datastore = datastoreProvider.get();
  }

  public static MembersInjector<SignupLoader> create(
      MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector,
      Provider<AuthServiceXml> authServiceXmlProvider,
      Provider<Datastore> datastoreProvider) {
    return new SignupLoader_MembersInjector(supertypeInjector, authServiceXmlProvider, datastoreProvider);
  }
}
