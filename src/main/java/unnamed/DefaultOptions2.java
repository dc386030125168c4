/*
 * Holds no state; both constructors do nothing, and the int argument is ignored.
 */
package unnamed;

public class DefaultOptions2 {
    public DefaultOptions2() {}

    public DefaultOptions2(int i) {}
}
