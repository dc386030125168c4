/*
 * A single-method factory: each createItem call returns an Object chosen by the implementer.
 */
package unnamed;

public interface ItemFactory {


    Object createItem();
}
