/*
 * Puts the application into a BabyPhotoViewHolder by direct field assignment. It keeps one
 * Provider, and injectMembers asks it once per call and writes the result into the holder's
 * package-visible application field. The static injectApplication does the same assignment on its
 * own.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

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
public final class BabyPhotoViewHolder_MembersInjector implements MembersInjector<BabyPhotoViewHolder> {
  // Asked once for each holder that gets injected.
  private final Provider<PregBabyApplication> applicationProvider;

  public BabyPhotoViewHolder_MembersInjector(Provider<PregBabyApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BabyPhotoViewHolder> create(
      Provider<PregBabyApplication> applicationProvider) {
    // Static factory that wraps the provider in a new injector.
    return new BabyPhotoViewHolder_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(BabyPhotoViewHolder instance) {
    // The value is taken from the provider when injection happens.
    injectApplication(instance, applicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoViewHolder.application")
  public static void injectApplication(BabyPhotoViewHolder instance,
      PregBabyApplication application) {
    // Plain field assignment, which works because the field is non-private and in the same
    // package.
    instance.application = application;
  }
}
