/*
 * Holds one fixed array of attribute resource ids as a shared static constant.
 */
package unnamed;

public abstract class Attributes2 {
    public static final int[] ATTRIBUTE_IDS = {16843071, 16843072, 2130968792, 2130968793, 2130968794, 2130968797, 2130968798,
            2130968800, 2130968998, 2130968999, 2130969001, 2130969002, 2130969004};
}
