/*
 * Looks up a NumberedEnum constant by its number.
 */
package unnamed;

public interface EnumLiteMap {
    NumberedEnum findValueByNumber(int number);
}
