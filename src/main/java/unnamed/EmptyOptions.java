/*
 * Stateless options object; both constructors do nothing, and the int argument is ignored.
 */
package unnamed;

public class EmptyOptions {

    public EmptyOptions() {}

    public EmptyOptions(int ignored) {}
}
