/*
 * Enum of two size units: percent or pixels.
 */
package unnamed;

public enum SizeUnit {
   PERCENT,
   PIXELS
}
