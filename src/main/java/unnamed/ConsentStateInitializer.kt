/*
 * A function object that, when invoked, writes a fixed offsetX and an OffsetCornerSize built from
 * offsetY and cornerRadius into a StateBuilder.
 */
package unnamed

class ConsentStateInitializer(
    val offsetX: Float,
    val offsetY: Float,
    val cornerRadius: Float
) : (StateBuilder) -> Unit {
    override fun invoke(builder: StateBuilder) {
        builder.offsetX = offsetX
        builder.isOffsetXRelative = false
        val cornerSize = OffsetCornerSize(offsetY, cornerRadius)
        // The relative corner size is set to null, and every relative flag is set false.
        builder.relativeCornerSize = null
        builder.cornerSize = cornerSize
        builder.isCornerSizeRelative = false
        builder.isOffsetYRelative = false
    }
}
