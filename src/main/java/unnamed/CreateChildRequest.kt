package unnamed

/**
 * The data of the childCreate mutation (ChildCreateMutation): the created child, or null when the
 * server sent none. CreateChildAdapter reads and writes it.
 */
data class CreateChildRequest(@JvmField val createChild: CreateChildData?)
