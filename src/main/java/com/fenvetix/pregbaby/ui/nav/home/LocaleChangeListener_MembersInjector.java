/*
 * Gives a LocaleChangeListener its PregBabyApplication by setting the pregBabyApplication field.
 * The provider is stored by create or the constructor and read only when injectMembers runs, once
 * per call.
 */
package com.fenvetix.pregbaby.ui.nav.home;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LocaleChangeListener_MembersInjector implements MembersInjector<LocaleChangeListener> {
  private final Provider<PregBabyApplication> pregBabyApplicationProvider;

  public LocaleChangeListener_MembersInjector(
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    this.pregBabyApplicationProvider = pregBabyApplicationProvider;
  }

  public static MembersInjector<LocaleChangeListener> create(
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    return new LocaleChangeListener_MembersInjector(pregBabyApplicationProvider);
  }

  @Override
  public void injectMembers(LocaleChangeListener instance) {
    // Each call resolves the provider again, so injecting the same listener twice runs get again
    // and replaces the stored reference.
    injectPregBabyApplication(instance, pregBabyApplicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.LocaleChangeListener.pregBabyApplication")
  public static void injectPregBabyApplication(LocaleChangeListener instance,
      PregBabyApplication pregBabyApplication) {
    // Direct write, so the field must be accessible from this package.
    instance.pregBabyApplication = pregBabyApplication;
  }
}
