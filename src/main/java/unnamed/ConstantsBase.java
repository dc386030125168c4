/*
 * Adds one compile-time constant with the value 0 to whatever BaseConstantsHolder already
 * provides.
 */
package unnamed;

public abstract class ConstantsBase extends BaseConstantsHolder {
    public static final int DEFAULT_VALUE = 0;
}
