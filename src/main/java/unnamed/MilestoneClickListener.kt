package unnamed

/** A tap on a milestone row of the memories milestone list: the tapped row's item. */
typealias MilestoneClickListener = (MilestoneItem) -> Unit
