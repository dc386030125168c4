/*
 * Subclass of MapUtilsKt whose two constructors both pass 0 to the parent, whatever size is given.
 */
package unnamed;

public class DefaultZeroSizeBase extends MapUtilsKt {

    public DefaultZeroSizeBase() {
        super(0);
    }

    public DefaultZeroSizeBase(int size) {
        super(0);
    }
}
