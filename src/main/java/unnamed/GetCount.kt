package unnamed

/** The stories request for one stage: the stories of the stage [key] (all stories when it is null). */
data class GetCount(val key: String?)
