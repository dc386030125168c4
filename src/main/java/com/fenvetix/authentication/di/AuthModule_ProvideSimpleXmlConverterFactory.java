/*
 * Wraps AuthModule.provideSimpleXmlConverter as a Dagger Factory: the component calls create once
 * with the module, then calls get() whenever a converter is needed, and get() goes through the
 * static provideSimpleXmlConverter.
 */
package com.fenvetix.authentication.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Supplies the non-strict XML converter from the module. Unscoped, so each get() creates a new one.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvideSimpleXmlConverterFactory implements Factory<SimpleXmlConverterFactory> {
  private final AuthModule module;

  public AuthModule_ProvideSimpleXmlConverterFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public SimpleXmlConverterFactory get() {
    return provideSimpleXmlConverter(module);
  }

  public static AuthModule_ProvideSimpleXmlConverterFactory create(AuthModule module) {
    return new AuthModule_ProvideSimpleXmlConverterFactory(module);
  }

  // This can be called without a factory instance; checkNotNullFromProvides throws a
  // NullPointerException when the module returns null, so a null converter never reaches a caller.
  public static SimpleXmlConverterFactory provideSimpleXmlConverter(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleXmlConverter());
  }
}
