/*
 * Builds ProfileRepository instances for Dagger. The three providers are stored at construction,
 * and each get call asks every provider for a value and passes the results to the constructor in
 * context, API, adapter order. create wraps providers into a factory, while newInstance builds a
 * repository directly from values that are already resolved.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewModel;

import android.content.Context;

import com.fenvetix.pregbaby.api.adapter.PhotoUploadAdapter;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfileApi> apiProvider;

  private final Provider<PhotoUploadAdapter> adapterProvider;

  public ProfileRepository_Factory(Provider<Context> contextProvider,
      Provider<ProfileApi> apiProvider, Provider<PhotoUploadAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ProfileRepository get() {
    // Providers are resolved on every call, so each get returns a new ProfileRepository built from
    // whatever the providers hand back at that moment.
    return newInstance(contextProvider.get(), apiProvider.get(), adapterProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<Context> contextProvider,
      Provider<ProfileApi> apiProvider, Provider<PhotoUploadAdapter> adapterProvider) {
    return new ProfileRepository_Factory(contextProvider, apiProvider, adapterProvider);
  }

  public static ProfileRepository newInstance(Context context, ProfileApi api,
      PhotoUploadAdapter adapter) {
    return new ProfileRepository(context, api, adapter);
  }
}
