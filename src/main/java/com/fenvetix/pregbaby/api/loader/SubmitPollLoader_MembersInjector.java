/*
 * Dagger injector for SubmitPollLoader: injectMembers rejects null, runs the injector for the
 * AsyncTaskLoader supertype, then sets authService from the provider, which is called once per
 * injected loader.
 */
package com.fenvetix.pregbaby.api.loader;

import android.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceJson;
import com.fenvetix.authentication.model.polls.Polls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitPollLoader_MembersInjector implements MembersInjector<SubmitPollLoader> {
  private final MembersInjector<AsyncTaskLoader<Polls>> supertypeInjector;
  private final Provider<AuthServiceJson> authServiceProvider;

  public SubmitPollLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<Polls>> supertypeInjector,
      Provider<AuthServiceJson> authServiceProvider) {
    // These null checks take effect only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public void injectMembers(SubmitPollLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field is package-visible, so this injector must sit in the loader's package to assign
    // it.
    instance.authService = authServiceProvider.get();
  }

  /**
   * Static factory that just wraps the constructor with the same arguments.
   */
  public static MembersInjector<SubmitPollLoader> create(
      MembersInjector<AsyncTaskLoader<Polls>> supertypeInjector,
      Provider<AuthServiceJson> authServiceProvider) {
    return new SubmitPollLoader_MembersInjector(supertypeInjector, authServiceProvider);
  }
}
