package unnamed

/**
 * The home screen's checklist source over the DAO hub (AppComponent.createNodeParser(): the
 * checklist loader and checklist DAO of [daoProvider]), which the home view model's feed sections
 * and the active-child view model are given.
 */
class NodeParser(@JvmField val daoProvider: DaoProvider)
