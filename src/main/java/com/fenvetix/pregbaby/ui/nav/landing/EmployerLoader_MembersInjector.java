/*
 * Fills EmployerLoader's injected field: supertype members first, then authService from its
 * provider. create is the factory that wires both dependencies into a new injector.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceJson;
import com.fenvetix.authentication.model.Employer;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class EmployerLoader_MembersInjector implements MembersInjector<EmployerLoader> {
  private final MembersInjector<AsyncTaskLoader<List<Employer>>> supertypeInjector;
  private final Provider<AuthServiceJson> authServiceProvider;

  public EmployerLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<List<Employer>>> supertypeInjector,
      Provider<AuthServiceJson> authServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(EmployerLoader instance) {
    // A null target throws at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so each loader receives whatever instance the provider
    // returns at that moment.
    instance.authService = authServiceProvider.get();
  }

  public static MembersInjector<EmployerLoader> create(
      MembersInjector<AsyncTaskLoader<List<Employer>>> supertypeInjector,
      Provider<AuthServiceJson> authServiceProvider) {
    return new EmployerLoader_MembersInjector(supertypeInjector, authServiceProvider);
  }
}
