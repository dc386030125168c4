/*
 * One-method function from an Object input to an Object result.
 */
package unnamed;

public interface Mapper {
   Object apply(Object input);
}
