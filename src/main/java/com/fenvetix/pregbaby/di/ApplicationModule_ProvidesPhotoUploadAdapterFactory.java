/*
 * Supplies a PhotoUploadAdapter by passing an OkHttpClient and a Retrofit
 * SimpleXmlConverterFactory to ApplicationModule.providesPhotoUploadAdapter. It asks for the same
 * OkHttpClient type as the GraphQL and XML rest adapter factories, and the binding behind that
 * Provider decides whether they get one client or separate ones. Each get() resolves both
 * Providers and calls the module method again.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.adapter.PhotoUploadAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesPhotoUploadAdapterFactory implements Factory<PhotoUploadAdapter> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<SimpleXmlConverterFactory> converterFactoryProvider;

  public ApplicationModule_ProvidesPhotoUploadAdapterFactory(ApplicationModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<SimpleXmlConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public PhotoUploadAdapter get() {
    // The client is resolved before the converter factory, so an exception from the client
    // provider means no converter is requested.
    return providesPhotoUploadAdapter(module, clientProvider.get(), converterFactoryProvider.get());
  }

  public static ApplicationModule_ProvidesPhotoUploadAdapterFactory create(
      ApplicationModule module, Provider<OkHttpClient> clientProvider,
      Provider<SimpleXmlConverterFactory> converterFactoryProvider) {
    return new ApplicationModule_ProvidesPhotoUploadAdapterFactory(module, clientProvider, converterFactoryProvider);
  }

  public static PhotoUploadAdapter providesPhotoUploadAdapter(ApplicationModule instance,
      OkHttpClient client, SimpleXmlConverterFactory converterFactory) {
    // Null from the module is reported as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPhotoUploadAdapter(client, converterFactory));
  }
}
