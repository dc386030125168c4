/*
 * Dagger-generated injector that fills the boot receiver's application field from a provider.
 * injectMembers asks the provider for a value on each call and passes it to the static setter.
 * That setter writes the field directly, so the field cannot be private, and other generated code
 * can call the setter on its own.
 */
package com.fenvetix.pregbaby.ui.notifications;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<PregBabyApplication> applicationProvider;

  public BootReceiver_MembersInjector(Provider<PregBabyApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<PregBabyApplication> applicationProvider) {
    return new BootReceiver_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    injectApplication(instance, applicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.notifications.BootReceiver.application")
  public static void injectApplication(BootReceiver instance, PregBabyApplication application) {
    instance.application = application;
  }
}
