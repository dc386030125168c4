/*
 * Pairs a GraphQL type name with its read-more fragment data; toString prints ReadMore.
 */
package unnamed

public data class ReadMore2(
  public val __typename: String,
  public val afcReadMoreFragment: AfcReadMore,
) {
  public override fun toString(): String =
      "ReadMore(__typename=$__typename, afcReadMoreFragment=$afcReadMoreFragment)"
}
