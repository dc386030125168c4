package unnamed

/**
 * The community feed's post card holder (ViewHolderFactory2's kind 3 tells post cards apart by it):
 * the holder that binds a community post row, [PostViewHolder].
 */
typealias PostCardViewHolder = PostViewHolder
