package unnamed

/** Key sets of the shared-preferences migration. */
object PrefsKeys {
    /**
     * Passed as the key set to migrate every stored key. It is told apart by identity, so an equal
     * empty set of one's own still means "no keys".
     */
    @JvmField
    val ALL_KEYS: Set<String> = LinkedHashSet()
}
