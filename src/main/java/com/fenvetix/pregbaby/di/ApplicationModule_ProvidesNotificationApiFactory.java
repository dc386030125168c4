/*
 * Supplies a NotificationsApi by giving an AccessTokenRestAdapterJson and an Android Context to
 * ApplicationModule.providesNotificationApi. Both Providers are stored untouched at construction
 * and resolved on each get(), rest adapter first and Context second. After that, the module
 * method's result is checked for null.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.authentication.AccessTokenRestAdapterJson;
import com.fenvetix.pregbaby.api.retrofit.NotificationsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesNotificationApiFactory implements Factory<NotificationsApi> {
  private final ApplicationModule module;

  private final Provider<AccessTokenRestAdapterJson> restAdapterProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesNotificationApiFactory(ApplicationModule module,
      Provider<AccessTokenRestAdapterJson> restAdapterProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsApi get() {
    // The order matters for failures: if the rest adapter provider throws, the Context is never
    // requested.
    return providesNotificationApi(module, restAdapterProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvidesNotificationApiFactory create(ApplicationModule module,
      Provider<AccessTokenRestAdapterJson> restAdapterProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesNotificationApiFactory(module, restAdapterProvider, contextProvider);
  }

  // Lets callers that already hold the adapter and Context build the API directly. A null result
  // still raises NullPointerException.
  public static NotificationsApi providesNotificationApi(ApplicationModule instance,
      AccessTokenRestAdapterJson restAdapter, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationApi(restAdapter, context));
  }
}
