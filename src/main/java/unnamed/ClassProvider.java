/*
 * Declares a single accessor that returns a Class object to callers.
 */
package unnamed;

public interface ClassProvider {
    Class getTargetClass();
}
