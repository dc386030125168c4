/*
 * Turns one ItemDetails into the text shown for it.
 */
package unnamed;

public interface LabelFormatter {
    String format(ItemDetails itemDetails);
}
