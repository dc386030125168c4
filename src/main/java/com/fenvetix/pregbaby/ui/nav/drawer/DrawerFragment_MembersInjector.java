/*
 * Fills DrawerFragment's injected fields. injectMembers first runs the BaseFragment injector for
 * the inherited fields, then assigns mAuthController and ageUpdateUtil from the values their
 * providers return. The constructor asserts that each dependency is non-null, which is checked
 * only when Java assertions are enabled. create is a static factory that calls that constructor.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import com.fenvetix.authentication.AuthController;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerFragment_MembersInjector implements MembersInjector<DrawerFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AuthController> mAuthControllerProvider;
  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  public DrawerFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AuthController> mAuthControllerProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAuthControllerProvider != null;
    this.mAuthControllerProvider = mAuthControllerProvider;
    assert ageUpdateUtilProvider != null;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
  }

  @Override
  public void injectMembers(DrawerFragment instance) {
    // A null target fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mAuthController = mAuthControllerProvider.get();
    instance.ageUpdateUtil = ageUpdateUtilProvider.get();
  }

  public static MembersInjector<DrawerFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AuthController> mAuthControllerProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    return new DrawerFragment_MembersInjector(supertypeInjector, mAuthControllerProvider,
        ageUpdateUtilProvider);
  }
}
