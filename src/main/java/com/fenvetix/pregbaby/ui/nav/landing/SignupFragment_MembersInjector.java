/*
 * Fills the injected fields of a SignupFragment. The BaseFragment injector runs first for the
 * inherited fields, and then ageUpdateUtil is set from its provider. Each injectMembers call makes
 * a new get on the provider.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  public SignupFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ageUpdateUtilProvider != null;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.ageUpdateUtil = ageUpdateUtilProvider.get();
  }

  public static MembersInjector<SignupFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    return new SignupFragment_MembersInjector(supertypeInjector, ageUpdateUtilProvider);
  }
}
