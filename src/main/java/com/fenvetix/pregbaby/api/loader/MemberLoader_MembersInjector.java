/*
 * Dagger injector for MemberLoader: after the injector for the AndroidX AsyncTaskLoader supertype
 * runs, it sets the package-visible mService field to an XML auth service taken from the provider.
 */
package com.fenvetix.pregbaby.api.loader;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.BCMember;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberLoader_MembersInjector implements MembersInjector<MemberLoader> {
  private final MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector;
  private final Provider<AuthServiceXml> mServiceProvider;

  public MemberLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector,
      Provider<AuthServiceXml> mServiceProvider) {
    // Null checks here work only when assertions are enabled; with them off a null argument is
    // stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(MemberLoader instance) {
    // A null instance is rejected before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<MemberLoader> create(
      MembersInjector<AsyncTaskLoader<BCMember>> supertypeInjector,
      Provider<AuthServiceXml> mServiceProvider) {
    return new MemberLoader_MembersInjector(supertypeInjector, mServiceProvider);
  }
}
