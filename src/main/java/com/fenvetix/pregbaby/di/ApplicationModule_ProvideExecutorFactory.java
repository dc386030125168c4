/*
 * Supplies an Executor to Dagger by calling the module's provideExecutor on each get, with no
 * caching in this class. The static provideExecutor lets callers skip the factory object; both
 * paths throw a NullPointerException if the module returns null.
 */
package com.fenvetix.pregbaby.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideExecutorFactory implements Factory<Executor> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideExecutorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideExecutor(module);
  }

  public static ApplicationModule_ProvideExecutorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideExecutorFactory(module);
  }

  public static Executor provideExecutor(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor());
  }
}
