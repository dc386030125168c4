/*
 * Sets a SearchLoader's searchApi field from one SearchApi provider, calling get() once for each
 * loader injected.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import com.fenvetix.pregbaby.api.retrofit.SearchApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class SearchLoader_MembersInjector implements MembersInjector<SearchLoader> {
  private final Provider<SearchApi> searchApi;

  public SearchLoader_MembersInjector(Provider<SearchApi> searchApi) {
    this.searchApi = searchApi;
  }

  public static MembersInjector<SearchLoader> create(Provider<SearchApi> searchApi) {
    return new SearchLoader_MembersInjector(searchApi);
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.search.SearchLoader.searchApi")
  public static void injectSearchApi(SearchLoader instance, SearchApi searchApi) {
    // Writes the field directly, so SearchLoader.searchApi must stay non-private and visible from
    // this package.
    instance.searchApi = searchApi;
  }

  @Override
  public void injectMembers(SearchLoader instance) {
    // Calls the provider's get() at injection time, so the loader holds whatever instance the
    // provider returns at that moment.
    injectSearchApi(instance, searchApi.get());
  }
}
