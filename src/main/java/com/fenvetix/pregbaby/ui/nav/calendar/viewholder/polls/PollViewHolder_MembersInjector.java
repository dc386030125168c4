/*
 * Fills the injected fields of a PollViewHolder: the supertype's members first, then mApplication
 * from its provider. create builds the injector from the supertype injector and the provider, and
 * the constructor asserts that both are non-null.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollViewHolder_MembersInjector
    implements MembersInjector<PollViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<PregBabyApplication> mApplicationProvider;

  public PollViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public void injectMembers(PollViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApplication = mApplicationProvider.get();
  }

  public static MembersInjector<PollViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<PregBabyApplication> mApplicationProvider) {  
      return new PollViewHolder_MembersInjector(supertypeInjector, mApplicationProvider);
  }
}
