/*
 * Fills the injected application field of a MemoriesLoader. It first runs the injector for the
 * base loader type, then sets the field from the provider. create is a factory that builds this
 * injector from the same two arguments.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class MemoriesLoader_MembersInjector implements MembersInjector<MemoriesLoader> {
  private final MembersInjector<AsyncTaskLoader<ArrayList<PhotoModel>>> supertypeInjector;
  private final Provider<PregBabyApplication> applicationProvider;

  public MemoriesLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<ArrayList<PhotoModel>>> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(MemoriesLoader instance) {
    // A null instance fails at once with a NullPointerException, before any injector or provider
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection, so each loader gets whatever the provider returns
    // at that call.
    instance.application = applicationProvider.get();
  }

  public static MembersInjector<MemoriesLoader> create(
      MembersInjector<AsyncTaskLoader<ArrayList<PhotoModel>>> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider) {  
      return new MemoriesLoader_MembersInjector(supertypeInjector, applicationProvider);
  }
}
