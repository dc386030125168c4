/*
 * Sets the authService field of StateInsurerLoader from a single Dagger provider, asking that
 * provider again on every injectMembers call.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import com.fenvetix.authentication.AuthApiJson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StateInsurerLoader_MembersInjector implements MembersInjector<StateInsurerLoader> {
  private final Provider<AuthApiJson> authService;

  public StateInsurerLoader_MembersInjector(Provider<AuthApiJson> authService) {
    this.authService = authService;
  }

  /**
   * Only wraps the provider. No AuthApiJson is obtained until injectMembers runs.
   */
  public static MembersInjector<StateInsurerLoader> create(
      Provider<AuthApiJson> authService) {
    return new StateInsurerLoader_MembersInjector(authService);
  }

  @Override
  public void injectMembers(StateInsurerLoader instance) {
    // The loader's constructor reaches this step through the Dagger component, so the field is set
    // before any background load runs.
    injectAuthService(instance, authService.get());
  }

  /**
   * Static setter that can be used without an injector instance. It writes the field directly, so
   * the loader's authService must stay non-private and in this package.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.landing.StateInsurerLoader.authService")
  public static void injectAuthService(StateInsurerLoader instance, AuthApiJson authService) {
    instance.authService = authService;
  }
}
