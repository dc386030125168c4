/*
 * A single-method factory that creates a Parser from a TaggedHolder2 source.
 */
package unnamed;

public interface ModelFactory {
    Parser create(TaggedHolder2 source);
}
