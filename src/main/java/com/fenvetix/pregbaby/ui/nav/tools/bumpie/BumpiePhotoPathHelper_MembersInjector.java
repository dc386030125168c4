/*
 * Dagger members injector for BumpiePhotoPathHelper. injectMembers rejects a null instance and
 * sets the package-visible application field from its provider. Because it has no supertype
 * injector, that is the only field it fills.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BumpiePhotoPathHelper_MembersInjector implements MembersInjector<BumpiePhotoPathHelper> {
  private final Provider<PregBabyApplication> applicationProvider;

  public BumpiePhotoPathHelper_MembersInjector(Provider<PregBabyApplication> applicationProvider) {
    // This null check takes effect only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(BumpiePhotoPathHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }

  public static MembersInjector<BumpiePhotoPathHelper> create(Provider<PregBabyApplication> applicationProvider) {
    return new BumpiePhotoPathHelper_MembersInjector(applicationProvider);
  }
}
