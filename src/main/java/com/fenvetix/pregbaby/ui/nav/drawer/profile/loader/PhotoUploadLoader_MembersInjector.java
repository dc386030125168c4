/*
 * Sets PhotoUploadLoader's three injected fields. After running the supertype injector,
 * injectMembers takes the OkClient, SimpleXMLConverter and AuthRequestInterceptor from their
 * providers, one get per field on each call. A null instance is rejected with a
 * NullPointerException before anything is set. create is a static factory that forwards to the
 * constructor.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.loader;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoUpload;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;

public final class PhotoUploadLoader_MembersInjector implements MembersInjector<PhotoUploadLoader> {
  private final MembersInjector<AsyncTaskLoader<PhotoUpload>> supertypeInjector;
  private final Provider<OkClient> mOkClientProvider;
  private final Provider<SimpleXMLConverter> mXmlConverterProvider;
  private final Provider<AuthRequestInterceptor> mRequestInterceptorProvider;

  /**
   * The argument order is client, converter, interceptor, which differs from the field order in
   * the loader, so callers must match this signature.
   */
  public PhotoUploadLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<PhotoUpload>> supertypeInjector,
      Provider<OkClient> mOkClientProvider,
      Provider<SimpleXMLConverter> mXmlConverterProvider,
      Provider<AuthRequestInterceptor> mRequestInterceptorProvider) {  
    // Each provider is checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mOkClientProvider != null;
    this.mOkClientProvider = mOkClientProvider;  
    assert mXmlConverterProvider != null;
    this.mXmlConverterProvider = mXmlConverterProvider;  
    assert mRequestInterceptorProvider != null;
    this.mRequestInterceptorProvider = mRequestInterceptorProvider;
  }

  @Override
  public void injectMembers(PhotoUploadLoader instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first and the three fields follow; all three must be set before the
    // loader's constructor builds its RestAdapter.
    supertypeInjector.injectMembers(instance);
    instance.mOkClient = mOkClientProvider.get();
    instance.mXmlConverter = mXmlConverterProvider.get();
    instance.mRequestInterceptor = mRequestInterceptorProvider.get();
  }

  public static MembersInjector<PhotoUploadLoader> create(
      MembersInjector<AsyncTaskLoader<PhotoUpload>> supertypeInjector,
      Provider<OkClient> mOkClientProvider,
      Provider<SimpleXMLConverter> mXmlConverterProvider,
      Provider<AuthRequestInterceptor> mRequestInterceptorProvider) {  
    return new PhotoUploadLoader_MembersInjector(supertypeInjector, mOkClientProvider, mXmlConverterProvider, mRequestInterceptorProvider);
  }
}
