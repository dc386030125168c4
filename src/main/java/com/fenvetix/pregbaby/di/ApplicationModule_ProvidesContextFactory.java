/*
 * Gives Dagger a Factory for Context: get passes the stored module to the static providesContext,
 * which calls the module and checks the result.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application as the Context.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ApplicationModule_ProvidesContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ApplicationModule instance) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
