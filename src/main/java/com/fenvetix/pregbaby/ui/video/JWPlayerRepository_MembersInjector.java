/*
 * Dagger-generated injector that gives the video repository its player API and its ZdCoreApi
 * client. injectMembers fetches one instance from each provider and stores them through the static
 * setters, player API first.
 */
package com.fenvetix.pregbaby.ui.video;

import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class JWPlayerRepository_MembersInjector implements MembersInjector<JWPlayerRepository> {
  private final Provider<JWPlayerAPI> jwPlayerApiProvider;

  private final Provider<ZdCoreApi> zdCoreApiProvider;

  public JWPlayerRepository_MembersInjector(Provider<JWPlayerAPI> jwPlayerApiProvider,
      Provider<ZdCoreApi> zdCoreApiProvider) {
    this.jwPlayerApiProvider = jwPlayerApiProvider;
    this.zdCoreApiProvider = zdCoreApiProvider;
  }

  public static MembersInjector<JWPlayerRepository> create(Provider<JWPlayerAPI> jwPlayerApiProvider,
      Provider<ZdCoreApi> zdCoreApiProvider) {
    return new JWPlayerRepository_MembersInjector(jwPlayerApiProvider, zdCoreApiProvider);
  }

  @Override
  public void injectMembers(JWPlayerRepository instance) {
    // Providers are called at injection time rather than at construction, so each repository
    // instance gets its own get() calls.
    injectJwPlayerApi(instance, jwPlayerApiProvider.get());
    injectZdCoreApi(instance, zdCoreApiProvider.get());
  }

  /**
   * Direct field assignment requires the repository's fields to be non-private.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.video.JWPlayerRepository.jwPlayerApi")
  public static void injectJwPlayerApi(JWPlayerRepository instance, JWPlayerAPI jwPlayerApi) {
    instance.jwPlayerApi = jwPlayerApi;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.video.JWPlayerRepository.zdCoreApi")
  public static void injectZdCoreApi(JWPlayerRepository instance, ZdCoreApi zdCoreApi) {
    instance.zdCoreApi = zdCoreApi;
  }
}
