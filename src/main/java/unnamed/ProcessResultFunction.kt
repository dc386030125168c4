package unnamed

object ProcessResultFunction :
    Function3<CancellationHandlerHost, Any?, Any?, Any> {
    override fun invoke(p1: CancellationHandlerHost, p2: Any?, parentJob: Any?): Any {
        var value: Any? = parentJob
        // A closed marker is replaced by a result carrying the close cause
        if (parentJob === ChannelMarkers.CLOSED) {
            val currentContext = p1.closeCause()
            value = Closed(currentContext)
        }
        // Any other value, including null, is wrapped unchanged.
        return ValueWrapper2(value)
    }
}
