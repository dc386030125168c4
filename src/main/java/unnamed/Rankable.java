/*
 * Marker that adds nothing to Comparable; implementors supply compareTo.
 */
package unnamed;

public interface Rankable extends Comparable {
}
