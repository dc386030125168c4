package unnamed

/** The quiz pack case of the AFC pack union ("... on AfcQuizPack { ...AfcQuizPackFragment }"). */
data class OnAfcQuizPack(
    val __typename: String,
    val afcQuizPackFragment: AfcQuizPackFragment,
)
