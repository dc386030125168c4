/*
 * Exposes the module's providesAuthController through Dagger's Factory interface. get holds no
 * state beyond the module and asks the module each time; the static method lets callers obtain the
 * value without a factory.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.authentication.AuthController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application as its AuthController.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesAuthControllerFactory implements Factory<AuthController> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAuthControllerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AuthController get() {
    return providesAuthController(module);
  }

  public static ApplicationModule_ProvidesAuthControllerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAuthControllerFactory(module);
  }

  public static AuthController providesAuthController(ApplicationModule instance) {
    // The module's result is checked here, and a null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthController());
  }
}
