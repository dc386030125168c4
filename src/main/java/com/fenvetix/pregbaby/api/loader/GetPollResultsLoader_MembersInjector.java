/*
 * Dagger injector that fills GetPollResultsLoader's package-visible authService field: it first
 * lets the injector for the AsyncTaskLoader supertype handle inherited members, then stores a
 * service obtained from the provider.
 */
package com.fenvetix.pregbaby.api.loader;

import android.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceJson;
import com.fenvetix.authentication.model.polls.Polls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPollResultsLoader_MembersInjector implements MembersInjector<GetPollResultsLoader> {
  private final MembersInjector<AsyncTaskLoader<Polls>> supertypeInjector;
  private final Provider<AuthServiceJson> authServiceProvider;

  public GetPollResultsLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<Polls>> supertypeInjector,
      Provider<AuthServiceJson> authServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(GetPollResultsLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.authService = authServiceProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<GetPollResultsLoader> create(
      MembersInjector<AsyncTaskLoader<Polls>> supertypeInjector,
      Provider<AuthServiceJson> authServiceProvider) {
    return new GetPollResultsLoader_MembersInjector(supertypeInjector, authServiceProvider);
  }
}
