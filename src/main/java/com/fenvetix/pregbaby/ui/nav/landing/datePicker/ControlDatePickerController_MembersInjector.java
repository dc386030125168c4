/*
 * Dagger member injector that fills the remoteConfig field of a ControlDatePickerController with a
 * BcRemoteConfig taken from a provider. injectMembers pulls the value and hands it to the static
 * setter, which can also be called on its own.
 */
package com.fenvetix.pregbaby.ui.nav.landing.datePicker;

import com.fenvetix.abtests.BcRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ControlDatePickerController_MembersInjector implements MembersInjector<ControlDatePickerController> {
  private final Provider<BcRemoteConfig> remoteConfigProvider;

  public ControlDatePickerController_MembersInjector(Provider<BcRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<ControlDatePickerController> create(
      Provider<BcRemoteConfig> remoteConfigProvider) {
    return new ControlDatePickerController_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(ControlDatePickerController instance) {
    // A new get() happens on every injectMembers call, so the provider's binding decides whether
    // instances end up sharing one config object.
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.landing.datePicker.ControlDatePickerController.remoteConfig")
  public static void injectRemoteConfig(ControlDatePickerController instance,
      BcRemoteConfig remoteConfig) {
    // Writes the package-visible field directly, which is why the setter sits in the same package
    // as the controller.
    instance.remoteConfig = remoteConfig;
  }
}
