/*
 * Builds BumpieMemoryRepository instances for the dependency graph from a Context provider and an
 * Executor provider. get() pulls one value from each provider per call and passes both to
 * newInstance, which calls the injected constructor. create is the static entry for building the
 * factory itself.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class BumpieMemoryRepository_Factory implements Factory<BumpieMemoryRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Executor> executorProvider;

  public BumpieMemoryRepository_Factory(Provider<Context> contextProvider,
      Provider<Executor> executorProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public BumpieMemoryRepository get() {
    // Each call constructs a new repository; whether one is shared depends on scoping applied
    // elsewhere.
    return newInstance(contextProvider.get(), executorProvider.get());
  }

  public static BumpieMemoryRepository_Factory create(Provider<Context> contextProvider,
      Provider<Executor> executorProvider) {
    return new BumpieMemoryRepository_Factory(contextProvider, executorProvider);
  }

  public static BumpieMemoryRepository newInstance(Context context, Executor executor) {
    return new BumpieMemoryRepository(context, executor);
  }
}
