package unnamed;

/**
 * Marker for the small value holders that a definition lookup hands back (DefinitionRegistry's
 * getDefinition); the holders (LabelPair, EnabledCount, TimestampHolder2) declare no shared member.
 */
public interface Identifiable {
}
