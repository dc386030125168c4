package unnamed


/**
 * The lifecycle steps a staged controller implements (load, prepare, attach, start, stop, refresh,
 * clearState) and its item count. Split from StoreHelper, whose GraphQL repositories implement none of them.
 */
abstract class StagedController {
    abstract fun load()

    abstract fun refresh()

    abstract fun getCount(): Int

    abstract fun prepare()

    abstract fun attach(data: TintDelegate)

    abstract fun clearState()

    abstract fun start()

    abstract fun stop()
}
