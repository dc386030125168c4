/*
 * Fills ProfileAdapter's injected field: injectMembers first runs the supertype injector on the
 * instance, then sets mApplication from its provider, asking the provider again on each call.
 * create is a static factory for the same constructor.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileAdapter_MembersInjector implements MembersInjector<ProfileAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector;
  private final Provider<PregBabyApplication> mApplicationProvider;

  public ProfileAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {  
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public void injectMembers(ProfileAdapter instance) {  
    // A null instance fails at once with a NullPointerException, before either injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApplication = mApplicationProvider.get();
  }

  public static MembersInjector<ProfileAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {  
    return new ProfileAdapter_MembersInjector(supertypeInjector, mApplicationProvider);
  }
}
