/*
 * Fills the injectable fields of a SaveChildService. injectMembers first runs the injector for its
 * IntentService supertype, then assigns mApi and gson from their providers. The providers are
 * stored once, through the constructor or the equivalent static create factory. Each injection
 * calls get on them again, so whether instances are shared depends on how they are bound.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.loader;

import android.app.IntentService;

import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveChildService_MembersInjector implements MembersInjector<SaveChildService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<ProfileApi> mApiProvider;

  private final Provider<Gson> gsonProvider;

  public SaveChildService_MembersInjector(MembersInjector<IntentService> supertypeInjector,
      Provider<ProfileApi> mApiProvider,
      Provider<Gson> gsonProvider) {
    // These asserts only check for null when assertions are enabled; otherwise a null provider is
    // stored and fails once injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiProvider != null;
    this.mApiProvider = mApiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(SaveChildService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApi = mApiProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<SaveChildService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<ProfileApi> mApiProvider,
      Provider<Gson> gsonProvider) {
    return new SaveChildService_MembersInjector(supertypeInjector,
        mApiProvider,
        gsonProvider);
  }
}
