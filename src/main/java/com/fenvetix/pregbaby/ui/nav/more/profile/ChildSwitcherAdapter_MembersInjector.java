/*
 * Dagger member injector for ChildSwitcherAdapter. On each injectMembers call it sets mApplication
 * and then ageUpdateUtil from their providers. The static setters write the package-visible fields
 * directly, so either field can be set on its own.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChildSwitcherAdapter_MembersInjector implements MembersInjector<ChildSwitcherAdapter> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  /**
   * Holds the two providers unchanged; no value is taken from them until injectMembers runs.
   */
  public ChildSwitcherAdapter_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
  }

  /**
   * Arguments follow the constructor's order, and because the two types differ, swapping them
   * would not compile.
   */
  public static MembersInjector<ChildSwitcherAdapter> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    return new ChildSwitcherAdapter_MembersInjector(applicationProvider, ageUpdateUtilProvider);
  }

  @Override
  public void injectMembers(ChildSwitcherAdapter instance) {
    // Each call takes a fresh get() from both providers, so the provider bindings decide whether
    // adapters share these objects.
    injectMApplication(instance, applicationProvider.get());
    injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.ChildSwitcherAdapter.mApplication")
  public static void injectMApplication(ChildSwitcherAdapter instance,
      PregBabyApplication mApplication) {
    instance.mApplication = mApplication;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.more.profile.ChildSwitcherAdapter.ageUpdateUtil")
  public static void injectAgeUpdateUtil(ChildSwitcherAdapter instance,
      AgeUpdateUtil ageUpdateUtil) {
    instance.ageUpdateUtil = ageUpdateUtil;
  }
}
