/*
 * Dagger members injector for DebugPanelActivity. Each injectMembers call runs BaseActivity's
 * injector and then sets awsUtil from its provider, throwing NullPointerException for a null
 * target. create is a static factory that wraps the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.util.AwsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugPanelActivity_MembersInjector implements MembersInjector<DebugPanelActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AwsUtil> awsUtilProvider;

  public DebugPanelActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AwsUtil> awsUtilProvider) {
    // These null checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert awsUtilProvider != null;
    this.awsUtilProvider = awsUtilProvider;
  }

  @Override
  public void injectMembers(DebugPanelActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // awsUtil is set after base-class injection, so it is ready once the inject call in onCreate
    // returns.
    supertypeInjector.injectMembers(instance);
    instance.awsUtil = awsUtilProvider.get();
  }

  public static MembersInjector<DebugPanelActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AwsUtil> awsUtilProvider) {
    return new DebugPanelActivity_MembersInjector(supertypeInjector, awsUtilProvider);
  }
}
