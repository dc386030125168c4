/*
 * Fills the loader's injected application field. The provider is kept at construction; each
 * injectMembers call takes one application from it and passes it to injectApplication, which
 * assigns the field directly.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.loader;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BumpiePromotionLoader_MembersInjector implements MembersInjector<BumpiePromotionLoader> {
  private final Provider<PregBabyApplication> applicationProvider;

  public BumpiePromotionLoader_MembersInjector(Provider<PregBabyApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BumpiePromotionLoader> create(
      Provider<PregBabyApplication> applicationProvider) {
    return new BumpiePromotionLoader_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(BumpiePromotionLoader instance) {
    injectApplication(instance, applicationProvider.get());
  }

  // Writes the field itself, so the field must stay visible from this package under this exact
  // name.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.loader.BumpiePromotionLoader.application")
  public static void injectApplication(
      BumpiePromotionLoader instance, PregBabyApplication application) {
    instance.application = application;
  }
}
