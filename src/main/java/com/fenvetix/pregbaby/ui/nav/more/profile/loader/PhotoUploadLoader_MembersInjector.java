/*
 * Sets the two injected fields of a PhotoUploadLoader, the OkHttpClient and the
 * SimpleXmlConverterFactory, from two Providers. The create factory wraps both providers.
 * injectMembers takes one value from each provider and writes the client first, then the
 * converter, through the static setters. PhotoUploadLoader needs both fields set before its
 * constructor builds its Retrofit instance.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@DaggerGenerated
public final class PhotoUploadLoader_MembersInjector implements MembersInjector<PhotoUploadLoader> {
  private final Provider<OkHttpClient> okClientProvider;

  private final Provider<SimpleXmlConverterFactory> xmlConverterProvider;

  public PhotoUploadLoader_MembersInjector(Provider<OkHttpClient> okClientProvider,
      Provider<SimpleXmlConverterFactory> xmlConverterProvider) {
    this.okClientProvider = okClientProvider;
    this.xmlConverterProvider = xmlConverterProvider;
  }

  public static MembersInjector<PhotoUploadLoader> create(Provider<OkHttpClient> okClientProvider,
      Provider<SimpleXmlConverterFactory> xmlConverterProvider) {
    return new PhotoUploadLoader_MembersInjector(okClientProvider, xmlConverterProvider);
  }

  @Override
  public void injectMembers(PhotoUploadLoader instance) {
    // The two setters touch separate fields, so their order does not change the result.
    injectMOkClient(instance, okClientProvider.get());
    injectMXmlConverter(instance, xmlConverterProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoUploadLoader.mOkClient")
  public static void injectMOkClient(PhotoUploadLoader instance, OkHttpClient mOkClient) {
    // Direct field assignment, so mOkClient must stay non-private for this to compile.
    instance.mOkClient = mOkClient;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoUploadLoader.mXmlConverter")
  public static void injectMXmlConverter(PhotoUploadLoader instance,
      SimpleXmlConverterFactory mXmlConverter) {
    // Like the client setter, this writes the field as given, with no null check.
    instance.mXmlConverter = mXmlConverter;
  }
}
