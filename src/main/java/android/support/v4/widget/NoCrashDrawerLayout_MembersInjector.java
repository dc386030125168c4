/*
 * Dagger member injector for NoCrashDrawerLayout. The create method or the constructor keeps a
 * DrawerLayout injector and an application provider, and injectMembers runs the supertype
 * injection before it assigns the application field.
 */
package android.support.v4.widget;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoCrashDrawerLayout_MembersInjector implements MembersInjector<NoCrashDrawerLayout> {
  private final MembersInjector<DrawerLayout> supertypeInjector;
  private final Provider<PregBabyApplication> applicationProvider;

  public NoCrashDrawerLayout_MembersInjector(MembersInjector<DrawerLayout> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(NoCrashDrawerLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's get is called again for each injected instance.
    instance.application = applicationProvider.get();
  }

  public static MembersInjector<NoCrashDrawerLayout> create(
      MembersInjector<DrawerLayout> supertypeInjector,
      Provider<PregBabyApplication> applicationProvider) {  
    return new NoCrashDrawerLayout_MembersInjector(supertypeInjector, applicationProvider);
  }
}
