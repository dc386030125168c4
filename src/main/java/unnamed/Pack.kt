/*
 * Holds a type name string together with its Fragment2 data.
 */
package unnamed

data class Pack(
    val __typename: String,
    val afcFeedPackFragment: Fragment2
)
