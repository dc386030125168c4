package unnamed

/**
 * DAO of the TimelapseFiles table, as the database hands it out (daoQueryHolderD()): the table's
 * delete statement (EntityUpdateAdapter's TimelapseFiles kind). No caller runs a query of it yet.
 */
class DaoQueryHolderD(@JvmField val database: AppSettings) {
    @JvmField val deleteAdapter: EntityUpdateAdapter = EntityUpdateAdapter(15)
}
