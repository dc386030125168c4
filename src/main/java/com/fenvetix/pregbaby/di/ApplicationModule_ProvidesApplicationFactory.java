/*
 * Adapts the module's providesApplication to Dagger's Factory: get and any caller that skips the
 * factory both go through the static providesApplication.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application the module was built with.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesApplicationFactory implements Factory<PregBabyApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PregBabyApplication get() {
    return providesApplication(module);
  }

  public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
    // create and the constructor do the same thing: they store the module and nothing else.
    return new ApplicationModule_ProvidesApplicationFactory(module);
  }

  public static PregBabyApplication providesApplication(ApplicationModule instance) {
    // A null from the module throws NullPointerException here instead of reaching the places it is
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
