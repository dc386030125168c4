package unnamed

/**
 * The baby name details screen's state: the [name] (with its reaction once the vote has loaded)
 * and the [vote] while that vote is still loading.
 */
data class BabyNameDetails(
    val name: BabyName,
    val vote: NameVote?
)
