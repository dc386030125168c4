/*
 * Single-method contract that turns a SourceElement into a MappedElement.
 */
package unnamed;

public interface ElementMapper {
    MappedElement map(SourceElement element);
}
