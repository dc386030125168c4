/*
 * Fills LoginLoader's two injected fields: supertype members first, then the auth service and the
 * datastore from their providers. create wires the three dependencies into a new injector.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginLoader_MembersInjector implements MembersInjector<LoginLoader> {
  private final MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector;
  private final Provider<AuthServiceXml> mServiceProvider;
  private final Provider<Datastore> mDatastoreProvider;

  public LoginLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector,
      Provider<AuthServiceXml> mServiceProvider,
      Provider<Datastore> mDatastoreProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider passes
    // here and fails later when injectMembers calls get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert mDatastoreProvider != null;
    this.mDatastoreProvider = mDatastoreProvider;
  }

  @Override
  public void injectMembers(LoginLoader instance) {
    // A null target throws at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get on both providers, so a loader receives whatever instances they
    // return at that time.
    instance.mService = mServiceProvider.get();
    instance.mDatastore = mDatastoreProvider.get();
  }

  public static MembersInjector<LoginLoader> create(
      MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector,
      Provider<AuthServiceXml> mServiceProvider,
      Provider<Datastore> mDatastoreProvider) {
    return new LoginLoader_MembersInjector(supertypeInjector, mServiceProvider, mDatastoreProvider);
  }
}
