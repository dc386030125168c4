/*
 * Fills DrawerOptionsFragment's injected fields. injectMembers first runs the BaseFragment
 * injector for the inherited fields, then assigns mAuthController and mApplication from the values
 * their providers return. The constructor asserts each dependency is non-null, which is checked
 * only when Java assertions are enabled. The static create method calls that constructor.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import com.fenvetix.authentication.AuthController;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerOptionsFragment_MembersInjector
    implements MembersInjector<DrawerOptionsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AuthController> mAuthControllerProvider;
  private final Provider<PregBabyApplication> mApplicationProvider;

  public DrawerOptionsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AuthController> mAuthControllerProvider,
      Provider<PregBabyApplication> mApplicationProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAuthControllerProvider != null;
    this.mAuthControllerProvider = mAuthControllerProvider;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public void injectMembers(DrawerOptionsFragment instance) {
    // A null target fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mAuthController = mAuthControllerProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static MembersInjector<DrawerOptionsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AuthController> mAuthControllerProvider,
      Provider<PregBabyApplication> mApplicationProvider) {
    return new DrawerOptionsFragment_MembersInjector(
        supertypeInjector, mAuthControllerProvider, mApplicationProvider);
  }
}
