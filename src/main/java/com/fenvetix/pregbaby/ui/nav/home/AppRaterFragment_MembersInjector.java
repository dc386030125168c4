/*
 * Sets the single mApplication field of an AppRaterFragment from a stored PregBabyApplication
 * provider: create wraps the provider, and injectMembers fetches one value per call and hands it
 * to the static setter.
 */
package com.fenvetix.pregbaby.ui.nav.home;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AppRaterFragment_MembersInjector implements MembersInjector<AppRaterFragment> {
  private final Provider<PregBabyApplication> applicationProvider;

  public AppRaterFragment_MembersInjector(Provider<PregBabyApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AppRaterFragment> create(
      Provider<PregBabyApplication> applicationProvider) {
    return new AppRaterFragment_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(AppRaterFragment instance) {
    injectMApplication(instance, applicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment.mApplication")
  public static void injectMApplication(AppRaterFragment instance,
      PregBabyApplication mApplication) {
    // Plain field assignment: whatever the provider returns is stored as is, and a second
    // injection overwrites the earlier value.
    instance.mApplication = mApplication;
  }
}
