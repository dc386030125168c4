/*
 * Dagger members injector that writes a PregBabyApplication from its provider straight into the
 * pregBabyApplication field of an existing observer. The factory also calls the static
 * injectPregBabyApplication, so both paths set the field the same way.
 */
package com.fenvetix.pregbaby.util;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PregBabyAppLifeCycleObserver_MembersInjector implements MembersInjector<PregBabyAppLifeCycleObserver> {
  private final Provider<PregBabyApplication> pregBabyApplicationProvider;

  public PregBabyAppLifeCycleObserver_MembersInjector(
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    this.pregBabyApplicationProvider = pregBabyApplicationProvider;
  }

  public static MembersInjector<PregBabyAppLifeCycleObserver> create(
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    return new PregBabyAppLifeCycleObserver_MembersInjector(pregBabyApplicationProvider);
  }

  @Override
  public void injectMembers(PregBabyAppLifeCycleObserver instance) {
    // The provider is asked again on every injection.
    injectPregBabyApplication(instance, pregBabyApplicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.util.PregBabyAppLifeCycleObserver.pregBabyApplication")
  public static void injectPregBabyApplication(PregBabyAppLifeCycleObserver instance,
      PregBabyApplication pregBabyApplication) {
    // A direct field write, so the field must stay visible to this package and cannot be private.
    instance.pregBabyApplication = pregBabyApplication;
  }
}
