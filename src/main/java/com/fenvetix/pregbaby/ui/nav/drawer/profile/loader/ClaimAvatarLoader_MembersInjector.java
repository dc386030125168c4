/*
 * Sets ClaimAvatarLoader's api field. injectMembers rejects a null instance with a
 * NullPointerException, runs the supertype injector, then takes a ProfileApi from the provider on
 * every call. create is a static factory that forwards to the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.loader;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.ClaimAvatar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimAvatarLoader_MembersInjector implements MembersInjector<ClaimAvatarLoader> {
  private final MembersInjector<AsyncTaskLoader<ClaimAvatar>> supertypeInjector;
  private final Provider<ProfileApi> apiProvider;

  public ClaimAvatarLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<ClaimAvatar>> supertypeInjector,
      Provider<ProfileApi> apiProvider) {  
    // These checks on the arguments run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ClaimAvatarLoader instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
  }

  public static MembersInjector<ClaimAvatarLoader> create(
      MembersInjector<AsyncTaskLoader<ClaimAvatar>> supertypeInjector,
      Provider<ProfileApi> apiProvider) {  
    return new ClaimAvatarLoader_MembersInjector(supertypeInjector, apiProvider);
  }
}
