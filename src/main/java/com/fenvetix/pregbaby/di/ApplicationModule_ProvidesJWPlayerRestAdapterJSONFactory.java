/*
 * Supplies the JWPlayerRestAdapterJSON that the JWPlayerAPI factory consumes. It takes nothing but
 * the ApplicationModule and calls its providesJWPlayerRestAdapterJSON method.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.ui.video.JWPlayerRestAdapterJSON;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesJWPlayerRestAdapterJSONFactory implements Factory<JWPlayerRestAdapterJSON> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesJWPlayerRestAdapterJSONFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public JWPlayerRestAdapterJSON get() {
    // Each get() runs the module method again, and nothing is kept between calls.
    return providesJWPlayerRestAdapterJSON(module);
  }

  public static ApplicationModule_ProvidesJWPlayerRestAdapterJSONFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesJWPlayerRestAdapterJSONFactory(module);
  }

  public static JWPlayerRestAdapterJSON providesJWPlayerRestAdapterJSON(ApplicationModule instance) {
    // Throws NullPointerException if the module method returns null, so the problem shows up where
    // the adapter is requested.
    return Preconditions.checkNotNullFromProvides(instance.providesJWPlayerRestAdapterJSON());
  }
}
