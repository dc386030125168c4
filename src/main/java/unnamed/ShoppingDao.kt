package unnamed

import androidx.room.RoomDatabase

/**
 * DAO of the ShoppingChecklist table, as the database hands it out (shoppingDao()). No caller uses a
 * query of it yet, so it holds only its database.
 */
class ShoppingDao(@JvmField val database: RoomDatabase)
