/*
 * Injects HeaderViewHolder's application field for Dagger. injectMembers first runs the supertype
 * injector, then assigns a fresh value from the application provider. It can do this because the
 * field is package-visible and this class is in the same package.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderViewHolder_MembersInjector implements MembersInjector<HeaderViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<PregBabyApplication> applicationProvider;

  public HeaderViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(HeaderViewHolder instance) {
    // A null instance fails fast with an explicit NullPointerException before either injector is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.application = applicationProvider.get();
  }

  public static MembersInjector<HeaderViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider) {  
      return new HeaderViewHolder_MembersInjector(supertypeInjector, applicationProvider);
  }
}
