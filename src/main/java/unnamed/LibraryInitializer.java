/*
 * Startup component whose static initializer runs ModuleSetup.initialize once, when the class is
 * first initialized.
 */
package unnamed;

public final class LibraryInitializer implements StartupComponent {
  static {
    ModuleSetup.initialize();
  }
}
