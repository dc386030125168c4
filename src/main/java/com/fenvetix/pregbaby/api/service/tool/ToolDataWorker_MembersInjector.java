/*
 * Assigns the seven injected fields of an existing ToolDataWorker from Dagger providers: the
 * application, datastore, Gson, tools sync endpoint, authentication service, access-token OkHttp
 * client builder and the tools sync Retrofit API. Construction and create only keep the providers.
 * injectMembers fetches one value from each and hands it to the matching static inject method,
 * each of which sets exactly one field and can be called alone.
 */
package com.fenvetix.pregbaby.api.service.tool;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint;
import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ToolDataWorker_MembersInjector implements MembersInjector<ToolDataWorker> {
  private final Provider<PregBabyApplication> pregBabyApplicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ToolsSyncApiEndpoint> toolsSyncApiEndpointProvider;

  private final Provider<AuthServiceXml> authServiceProvider;

  private final Provider<AccessTokenOkHttpClientBuilder> okHttpClientBuilderProvider;

  private final Provider<ToolsSyncApi> toolsSyncApiProvider;

  /**
   * The seven provider types are all distinct, so passing arguments in the wrong order fails to
   * compile instead of assigning a value to the wrong field.
   */
  public ToolDataWorker_MembersInjector(Provider<PregBabyApplication> pregBabyApplicationProvider,
      Provider<Datastore> datastoreProvider, Provider<Gson> gsonProvider,
      Provider<ToolsSyncApiEndpoint> toolsSyncApiEndpointProvider,
      Provider<AuthServiceXml> authServiceProvider,
      Provider<AccessTokenOkHttpClientBuilder> okHttpClientBuilderProvider,
      Provider<ToolsSyncApi> toolsSyncApiProvider) {
    this.pregBabyApplicationProvider = pregBabyApplicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.gsonProvider = gsonProvider;
    this.toolsSyncApiEndpointProvider = toolsSyncApiEndpointProvider;
    this.authServiceProvider = authServiceProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.toolsSyncApiProvider = toolsSyncApiProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface so callers need not name
   * this class.
   */
  public static MembersInjector<ToolDataWorker> create(
      Provider<PregBabyApplication> pregBabyApplicationProvider,
      Provider<Datastore> datastoreProvider, Provider<Gson> gsonProvider,
      Provider<ToolsSyncApiEndpoint> toolsSyncApiEndpointProvider,
      Provider<AuthServiceXml> authServiceProvider,
      Provider<AccessTokenOkHttpClientBuilder> okHttpClientBuilderProvider,
      Provider<ToolsSyncApi> toolsSyncApiProvider) {
    return new ToolDataWorker_MembersInjector(pregBabyApplicationProvider, datastoreProvider, gsonProvider, toolsSyncApiEndpointProvider, authServiceProvider, okHttpClientBuilderProvider, toolsSyncApiProvider);
  }

  /**
   * Fetches and assigns in the order the fields are declared here. get is called once per provider
   * on each call, so repeated injection reuses or replaces values according to each provider's own
   * behaviour.
   */
  @Override
  public void injectMembers(ToolDataWorker instance) {
    injectPregBabyApplication(instance, pregBabyApplicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectGson(instance, gsonProvider.get());
    injectToolsSyncApiEndpoint(instance, toolsSyncApiEndpointProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectOkHttpClientBuilder(instance, okHttpClientBuilderProvider.get());
    // If an earlier provider throws, this field and any later fields keep their previous values.
    injectToolsSyncApi(instance, toolsSyncApiProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.tool.ToolDataWorker.pregBabyApplication")
  public static void injectPregBabyApplication(ToolDataWorker instance,
      PregBabyApplication pregBabyApplication) {
    // None of the inject methods check for null, so a provider that returns null leaves the field
    // null.
    instance.pregBabyApplication = pregBabyApplication;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.tool.ToolDataWorker.datastore")
  public static void injectDatastore(ToolDataWorker instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.tool.ToolDataWorker.gson")
  public static void injectGson(ToolDataWorker instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.tool.ToolDataWorker.toolsSyncApiEndpoint")
  public static void injectToolsSyncApiEndpoint(ToolDataWorker instance,
      ToolsSyncApiEndpoint toolsSyncApiEndpoint) {
    instance.toolsSyncApiEndpoint = toolsSyncApiEndpoint;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.tool.ToolDataWorker.authService")
  public static void injectAuthService(ToolDataWorker instance, AuthServiceXml authService) {
    // The field named authService receives an AuthServiceXml, the type the worker declares for it.
    instance.authService = authService;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.tool.ToolDataWorker.okHttpClientBuilder")
  public static void injectOkHttpClientBuilder(ToolDataWorker instance,
      AccessTokenOkHttpClientBuilder okHttpClientBuilder) {
    instance.okHttpClientBuilder = okHttpClientBuilder;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.tool.ToolDataWorker.toolsSyncApi")
  public static void injectToolsSyncApi(ToolDataWorker instance, ToolsSyncApi toolsSyncApi) {
    // Setting toolsSyncApi alone through this method leaves the other six fields untouched.
    instance.toolsSyncApi = toolsSyncApi;
  }
}
