/*
 * Dagger factory that builds a PregBabyAppLifeCycleObserver with its no-argument constructor, then
 * fills its pregBabyApplication field through the members injector. Every get call constructs a
 * new observer and asks the provider for the application again.
 */
package com.fenvetix.pregbaby.util;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PregBabyAppLifeCycleObserver_Factory implements Factory<PregBabyAppLifeCycleObserver> {
  private final Provider<PregBabyApplication> pregBabyApplicationProvider;

  public PregBabyAppLifeCycleObserver_Factory(Provider<PregBabyApplication> pregBabyApplicationProvider) {
    this.pregBabyApplicationProvider = pregBabyApplicationProvider;
  }

  @Override
  public PregBabyAppLifeCycleObserver get() {
    PregBabyAppLifeCycleObserver instance = newInstance();
    // Injection must follow construction, because the field is written on the already built
    // instance.
    PregBabyAppLifeCycleObserver_MembersInjector.injectPregBabyApplication(instance, pregBabyApplicationProvider.get());
    return instance;
  }

  public static PregBabyAppLifeCycleObserver_Factory create(
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    return new PregBabyAppLifeCycleObserver_Factory(pregBabyApplicationProvider);
  }

  public static PregBabyAppLifeCycleObserver newInstance() {
    return new PregBabyAppLifeCycleObserver();
  }
}
