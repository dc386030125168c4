/*
 * Fills the zdCoreApi field of a ZdCoreRepository that already exists, taking the value from a
 * Provider stored at construction. create is the static entry point, and injectMembers pulls one
 * value per call and hands it to the static setter.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.zdcore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ZdCoreRepository_MembersInjector implements MembersInjector<ZdCoreRepository> {
  private final Provider<ZdCoreApi> zdCoreApiProvider;

  public ZdCoreRepository_MembersInjector(Provider<ZdCoreApi> zdCoreApiProvider) {
    this.zdCoreApiProvider = zdCoreApiProvider;
  }

  public static MembersInjector<ZdCoreRepository> create(
      Provider<ZdCoreApi> zdCoreApiProvider) {
    return new ZdCoreRepository_MembersInjector(zdCoreApiProvider);
  }

  @Override
  public void injectMembers(ZdCoreRepository instance) {
    // get runs on every injection, so the binding behind the provider, not this class, decides
    // whether repositories share one ZdCoreApi.
    injectZdCoreApi(instance, zdCoreApiProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreRepository.zdCoreApi")
  public static void injectZdCoreApi(ZdCoreRepository instance, ZdCoreApi zdCoreApi) {
    instance.zdCoreApi = zdCoreApi;
  }
}
