package unnamed

/**
 * The pool factory of Glide's LockedResource copy (new, empty resources for LockedResource.POOL),
 * split out of MediaNavigationHelper, whose role R8 merged it into. Library code (Glide, served):
 * only the LockedResource copy uses it.
 */
class LockedResourceFactory : ItemFactory {

    override fun createItem(): LockedResource? {
        return LockedResource()
    }
}
