package unnamed

/** A loaded core model, as DispatchingCollector (kind default) passes it downstream. */
data class TextWrapper(val model: ZdCoreModel)
