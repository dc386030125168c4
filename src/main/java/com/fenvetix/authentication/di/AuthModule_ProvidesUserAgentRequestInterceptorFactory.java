/*
 * Supplies UserAgentRequestInterceptor instances from
 * AuthModule.providesUserAgentRequestInterceptor, which takes no dependencies, so the factory
 * holds only the module.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.UserAgentRequestInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AuthModule_ProvidesUserAgentRequestInterceptorFactory implements Factory<UserAgentRequestInterceptor> {
  private final AuthModule module;

  public AuthModule_ProvidesUserAgentRequestInterceptorFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public UserAgentRequestInterceptor get() {
    // Returns a new interceptor per call. The one shared by the base client and the access-token
    // builder comes from the @Singleton scope of the module method.
    return providesUserAgentRequestInterceptor(module);
  }

  public static AuthModule_ProvidesUserAgentRequestInterceptorFactory create(AuthModule module) {
    return new AuthModule_ProvidesUserAgentRequestInterceptorFactory(module);
  }

  public static UserAgentRequestInterceptor providesUserAgentRequestInterceptor(
      AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserAgentRequestInterceptor());
  }
}
