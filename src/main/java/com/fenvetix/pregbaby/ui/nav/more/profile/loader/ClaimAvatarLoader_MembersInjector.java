/*
 * Sets the api field of a ClaimAvatarLoader from a Provider of ProfileApi. The create factory
 * wraps the provider. injectMembers takes one ProfileApi from it on each call and hands it to the
 * static injectApi, which writes the field.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import com.fenvetix.pregbaby.api.retrofit.ProfileApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ClaimAvatarLoader_MembersInjector implements MembersInjector<ClaimAvatarLoader> {
  private final Provider<ProfileApi> apiProvider;

  public ClaimAvatarLoader_MembersInjector(Provider<ProfileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ClaimAvatarLoader> create(Provider<ProfileApi> apiProvider) {
    return new ClaimAvatarLoader_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ClaimAvatarLoader instance) {
    // The provider's scope decides whether loaders share one ProfileApi.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.ClaimAvatarLoader.api")
  public static void injectApi(ClaimAvatarLoader instance, ProfileApi api) {
    instance.api = api;
  }
}
