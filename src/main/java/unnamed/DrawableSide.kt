package unnamed

/** Which compound drawable of a TextView AppUtils7.setCompoundDrawableTint replaces. */
enum class DrawableSide {
    Start,
    Top,
    End,
    Bottom
}
