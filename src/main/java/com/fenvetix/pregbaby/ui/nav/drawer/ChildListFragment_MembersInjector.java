/*
 * Dagger members injector for ChildListFragment. Each injectMembers call runs BaseFragment's
 * injector and then sets mApplication from the provider, rejecting a null target with
 * NullPointerException. create is a static factory that wraps the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildListFragment_MembersInjector implements MembersInjector<ChildListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PregBabyApplication> mApplicationProvider;

  public ChildListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {
    // These asserts are checked only when assertions are enabled at runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public void injectMembers(ChildListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs before the subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mApplication = mApplicationProvider.get();
  }

  public static MembersInjector<ChildListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {
    return new ChildListFragment_MembersInjector(supertypeInjector, mApplicationProvider);
  }
}
