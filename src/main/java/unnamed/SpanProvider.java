/*
 * Produces spans for a visitor from the given span properties.
 */
package unnamed;

public interface SpanProvider {

  Object getSpans(SpanVisitor visitor, SpanProps props);
}
