package unnamed

/** A Child row with its ChildAdditionalInfo rows (key/value pairs), as the user loader reads them. */
data class ChildWithAdditionalInfo(
    @JvmField val child: ChildEntity,
    @JvmField val additionalInfo: List<Any?>,
)
