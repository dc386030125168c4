/*
 * An empty options type whose two constructors, with and without an int, store nothing.
 */
package unnamed;

public class Options {
    public Options() {
    }

    public Options(int i) {
    }
}
