/*
 * Sets a SearchResultViewHolder's application field from one PregBabyApplication provider, calling
 * get() once for each holder injected.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class SearchResultViewHolder_MembersInjector implements MembersInjector<SearchResultViewHolder> {
  private final Provider<PregBabyApplication> application;

  public SearchResultViewHolder_MembersInjector(Provider<PregBabyApplication> application) {
    this.application = application;
  }

  public static MembersInjector<SearchResultViewHolder> create(
      Provider<PregBabyApplication> application) {
    return new SearchResultViewHolder_MembersInjector(application);
  }

  // Assigns the holder's application field directly, whatever the parameter is called, so that
  // field must stay non-private and visible from this package.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.search.SearchResultViewHolder.mApplication")
  public static void injectMApplication(SearchResultViewHolder instance,
      PregBabyApplication mApplication) {
    instance.application = mApplication;
  }

  @Override
  public void injectMembers(SearchResultViewHolder instance) {
    // Supplies the value that openDeepLink later uses to look up the active child.
    injectMApplication(instance, application.get());
  }
}
