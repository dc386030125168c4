/*
 * Sets the api field of a PhotoReceiptLoader from a Provider of ProfileApi. The create factory
 * wraps the provider. injectMembers takes one ProfileApi from it on each call and passes it to the
 * static injectApi, which writes the field.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import com.fenvetix.pregbaby.api.retrofit.ProfileApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PhotoReceiptLoader_MembersInjector implements MembersInjector<PhotoReceiptLoader> {
  private final Provider<ProfileApi> apiProvider;

  public PhotoReceiptLoader_MembersInjector(Provider<ProfileApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PhotoReceiptLoader> create(Provider<ProfileApi> apiProvider) {
    return new PhotoReceiptLoader_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PhotoReceiptLoader instance) {
    // The provider's scope decides whether loaders share one ProfileApi.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoReceiptLoader.api")
  public static void injectApi(PhotoReceiptLoader instance, ProfileApi api) {
    instance.api = api;
  }
}
