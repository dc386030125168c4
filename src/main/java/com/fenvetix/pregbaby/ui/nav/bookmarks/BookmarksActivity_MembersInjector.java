/*
 * Fills BookmarksActivity's vmFactory field. injectMembers takes a factory from the provider on
 * each call and assigns it through injectVmFactory. The field is assigned directly, so it must be
 * visible from this package.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BookmarksActivity_MembersInjector implements MembersInjector<BookmarksActivity> {
  private final Provider<BookmarkViewModelFactory> vmFactoryProvider;

  public BookmarksActivity_MembersInjector(Provider<BookmarkViewModelFactory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<BookmarksActivity> create(Provider<BookmarkViewModelFactory> vmFactoryProvider) {
    return new BookmarksActivity_MembersInjector(vmFactoryProvider);
  }

  @Override
  public void injectMembers(BookmarksActivity instance) {
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity.vmFactory")
  public static void injectVmFactory(BookmarksActivity instance, BookmarkViewModelFactory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
