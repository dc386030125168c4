/*
 * Fills the dependency fields of a PregBabyApplication instance with values from eleven
 * javax.inject Providers, as a Dagger MembersInjector. The providers are passed in once, through
 * the constructor or the static create factory, and kept in final fields. Each injectMembers call
 * then asks every provider for a value with get() and hands it to the matching static inject
 * method, which writes one field directly. These writes use the target's field names, so those
 * fields must stay visible from this package. The static methods also let other code set a single
 * field without going through the providers.
 */
package com.fenvetix.pregbaby;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AccessTokenInterceptor;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.AuthEndpoint;
import com.fenvetix.authentication.UserAgentRequestInterceptor;
import com.fenvetix.pregbaby.api.repository.NotificationRepository;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.PregBabyAppLifeCycleObserver;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class PregBabyApplication_MembersInjector implements MembersInjector<PregBabyApplication> {
  /**
   * Each provider field is read only in injectMembers, and get() is called again on every
   * injection. Whether repeated calls return the same object is up to the provider.
   */
  private final Provider<AuthCookieManager> authCookieManagerProvider;

  private final Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AuthEndpoint> authEndpointProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<PregBabyAppLifeCycleObserver> pregBabyAppLifecycleObserverProvider;

  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  /**
   * Stores the providers without calling get() or checking for null. A null provider therefore
   * shows up only as a NullPointerException when injectMembers reaches it, after the fields before
   * it have already been written.
   */
  public PregBabyApplication_MembersInjector(
      Provider<AuthCookieManager> authCookieManagerProvider,
      Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthEndpoint> authEndpointProvider,
      Provider<Gson> gsonProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PregBabyAppLifeCycleObserver> pregBabyAppLifecycleObserverProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> backgroundExecutorProvider) {
    this.authCookieManagerProvider = authCookieManagerProvider;
    this.userAgentRequestInterceptorProvider = userAgentRequestInterceptorProvider;
    this.datastoreProvider = datastoreProvider;
    this.authEndpointProvider = authEndpointProvider;
    this.gsonProvider = gsonProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.pregBabyAppLifecycleObserverProvider = pregBabyAppLifecycleObserverProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  /**
   * Static factory that passes the eleven providers to the constructor in the same positional
   * order. Every parameter has a distinct Provider type, so swapping two arguments fails to
   * compile instead of wiring a value into the wrong field.
   */
  public static MembersInjector<PregBabyApplication> create(
      Provider<AuthCookieManager> authCookieManagerProvider,
      Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthEndpoint> authEndpointProvider,
      Provider<Gson> gsonProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<PregBabyAppLifeCycleObserver> pregBabyAppLifecycleObserverProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> backgroundExecutorProvider) {
    return new PregBabyApplication_MembersInjector(authCookieManagerProvider, userAgentRequestInterceptorProvider, datastoreProvider, authEndpointProvider, gsonProvider, notificationRepositoryProvider, pregBabyAppLifecycleObserverProvider, accessTokenInterceptorProvider, remoteConfigProvider, advertisementProvider, backgroundExecutorProvider);
  }

  @Override
  public void injectMembers(PregBabyApplication instance) {
    injectAuthCookieManager(instance, authCookieManagerProvider.get());
    injectUserAgentRequestInterceptor(instance, userAgentRequestInterceptorProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectAuthEndpoint(instance, authEndpointProvider.get());
    // The Gson value goes into the field named mGson, which follows the target's field name rather
    // than the provider's name.
    injectMGson(instance, gsonProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectPregBabyAppLifecycleObserver(instance, pregBabyAppLifecycleObserverProvider.get());
    injectAccessTokenInterceptor(instance, accessTokenInterceptorProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectAdvertisement(instance, advertisementProvider.get());
    // The executor is fetched and written last, so every earlier provider's get() runs before the
    // background executor field is set.
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. Its string has to be kept
   * in step by hand with the field name declared in PregBabyApplication.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.authCookieManager")
  public static void injectAuthCookieManager(PregBabyApplication instance,
      AuthCookieManager authCookieManager) {
    // Plain assignment with no null check. Calling it again replaces the earlier value, so a later
    // injectMembers call overwrites a field that was set by hand.
    instance.authCookieManager = authCookieManager;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.userAgentRequestInterceptor")
  public static void injectUserAgentRequestInterceptor(PregBabyApplication instance,
      UserAgentRequestInterceptor userAgentRequestInterceptor) {
    instance.userAgentRequestInterceptor = userAgentRequestInterceptor;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.datastore")
  public static void injectDatastore(PregBabyApplication instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.authEndpoint")
  public static void injectAuthEndpoint(PregBabyApplication instance, AuthEndpoint authEndpoint) {
    instance.authEndpoint = authEndpoint;
  }

  /**
   * Like every other inject method, this writes only its own field, so callers can swap in a
   * single dependency without touching the rest.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.mGson")
  public static void injectMGson(PregBabyApplication instance, Gson mGson) {
    instance.mGson = mGson;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.notificationRepository")
  public static void injectNotificationRepository(PregBabyApplication instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.pregBabyAppLifecycleObserver")
  public static void injectPregBabyAppLifecycleObserver(PregBabyApplication instance,
      PregBabyAppLifeCycleObserver pregBabyAppLifecycleObserver) {
    instance.pregBabyAppLifecycleObserver = pregBabyAppLifecycleObserver;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.accessTokenInterceptor")
  public static void injectAccessTokenInterceptor(PregBabyApplication instance,
      AccessTokenInterceptor accessTokenInterceptor) {
    instance.accessTokenInterceptor = accessTokenInterceptor;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.remoteConfig")
  public static void injectRemoteConfig(PregBabyApplication instance,
      BcRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.advertisement")
  public static void injectAdvertisement(PregBabyApplication instance,
      Advertisement advertisement) {
    instance.advertisement = advertisement;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.PregBabyApplication.backgroundExecutor")
  public static void injectBackgroundExecutor(PregBabyApplication instance,
      Executor backgroundExecutor) {
    instance.backgroundExecutor = backgroundExecutor;
  }
}
