/*
 * Fills the two injected fields of a ToolsPhotoService instance from their providers. The
 * constructor and create only store the providers. Values are fetched at injection time, with one
 * get() call per provider on each injectMembers call.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class ToolsPhotoService_MembersInjector implements MembersInjector<ToolsPhotoService> {
  private final Provider<ToolsSyncApi> toolsSyncApiProvider;

  private final Provider<Executor> backgroundExecutorProvider;

  public ToolsPhotoService_MembersInjector(Provider<ToolsSyncApi> toolsSyncApiProvider,
      Provider<Executor> backgroundExecutorProvider) {
    this.toolsSyncApiProvider = toolsSyncApiProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  public static MembersInjector<ToolsPhotoService> create(Provider<ToolsSyncApi> toolsSyncApiProvider,
      Provider<Executor> backgroundExecutorProvider) {
    return new ToolsPhotoService_MembersInjector(toolsSyncApiProvider, backgroundExecutorProvider);
  }

  @Override
  public void injectMembers(ToolsPhotoService instance) {
    // The sync API is set before the executor, and neither depends on the other.
    injectToolsSyncApi(instance, toolsSyncApiProvider.get());
    injectBackgroundExecutor(instance, backgroundExecutorProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService.toolsSyncApi")
  public static void injectToolsSyncApi(ToolsPhotoService instance, ToolsSyncApi toolsSyncApi) {
    // Assigns straight to the package-visible field, which needs this class in the same package as
    // the service.
    instance.toolsSyncApi = toolsSyncApi;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService.backgroundExecutor")
  public static void injectBackgroundExecutor(ToolsPhotoService instance,
      Executor backgroundExecutor) {
    // The service uses this executor in onStartCommand, so injection in onCreate must come before
    // any start command runs.
    instance.backgroundExecutor = backgroundExecutor;
  }
}
