/*
 * Loads related rows for relation queries. Each load method takes a LongSparseArray keyed by
 * parent row id, selects the rows whose foreign key is among those keys, and adds the mapped
 * entities to the matching map values. loadChildren and loadUserAddresses first collect their own
 * row ids and pass that id map to the matching additional-info loader. They then read their rows a
 * second time, so each entity gets its filled info list. Every method closes its statement in a
 * finally block, and deleteSuspend removes a single User row.
 */
package unnamed

import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchLongSparseArray
import java.util.ArrayList

/**
 * Only deleteSuspend uses database; the load methods work on whatever connection they are given.
 */
class ChildAndUserLoader(val database: AppSettings) : AppUtils2(), SuspendDelete {
    /**
     * Appends one ChildAdditionalInfoEntity per ChildAdditionalInfo row to the list stored under its
     * ChildDbId. Keys with no matching rows keep their list unchanged.
     */
    fun loadChildAdditionalInfo(connection: SqlConnection, keyMap: LongSparseArray<ArrayList<Any?>>) {
        // An empty map returns at once, so no query with an empty IN list is ever prepared.
        if (keyMap.isEmpty()) {
            return
        } else {
            // At most 999 ids are bound per query; bigger maps are loaded in chunks
            if (keyMap.size() > 999) {
                // The nested call re-enters this method with the smaller map. true is passed here
                // and in the other list loaders, while loadUserAddresses, whose values are not
                // lists, passes false.
                recursiveFetchLongSparseArray(keyMap, true) { loadChildAdditionalInfo(connection, it) }
                return
            } else {
                // The column order in this SELECT fixes the indices read below: _id is 0,
                // ChildDbId is 1, Key is 2 and Value is 3.
                val builder = StringBuilder("SELECT `_id`,`ChildDbId`,`Key`,`Value` FROM `ChildAdditionalInfo` WHERE `ChildDbId` IN (")
                val placeholderCount = keyMap.size()
                // One placeholder is appended per key, so three keys give IN (?,?,?).
                appendPlaceholders(builder, placeholderCount)
                builder.append(")")
                val statement = connection.prepare(builder.toString())
                // Statement parameters are 1-based while keyAt is 0-based, so this index runs one
                // ahead of keyIndex.
                var _argIndex = 1
                val keyCount = keyMap.size()
                for (keyIndex in 0..<keyCount) {
                    // For example, keys 7, 9 and 12 at keyIndex 0..2 are bound to parameters 1..3
                    // in the same order as the placeholders.
                    statement.bindLong(index = _argIndex, value = keyMap.keyAt(keyIndex))
                    _argIndex++
                }
                try {
                    // The column is looked up by name; -1 means it is absent, and then nothing is
                    // added to any list.
                    val columnIndex = CursorUtil.getColumnIndex(statement, "ChildDbId")
                    if (columnIndex == -1) {
                        // The finally block still closes the statement on this early return.
                        return
                    } else {
                        while (statement.step()) {
                            // A row whose ChildDbId is not a key gives null and is skipped.
                            // Several rows for the same key are all appended to that one list, in
                            // step order.
                            val orNull = keyMap.get(statement.getLong(index = columnIndex))
                            if (orNull != null) {
                                // Value is nullable and stays null when the column is NULL, while
                                // Key is read without a null check.
                                orNull.add(
                                    element = ChildAdditionalInfoEntity(
                                        id = statement.getLong(index = 0),
                                        childDbId = statement.getLong(index = 1),
                                        key = statement.getString(index = 2),
                                        value = if (statement.isNull(index = 3))
                                            null
                                        else
                                            statement.getString(index = 3)
                                    )
                                )
                            }
                        }
                        return
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * Appends one ChildWithAdditionalInfo per Child row to the list under its UserDbId, each with
     * that child's ChildAdditionalInfo rows. Keys with no children keep their list unchanged.
     */
    fun loadChildren(connection: SqlConnection, keyMap: LongSparseArray<ArrayList<Any?>>) {
        if (keyMap.isEmpty()) {
            return
        } else {
            if (keyMap.size() > 999) {
                // Uses the same chunking as loadChildAdditionalInfo, recursing into this method.
                recursiveFetchLongSparseArray(keyMap, true) { loadChildren(connection, it) }
                return
            } else {
                val builder = StringBuilder("SELECT `_id`,`UserDbId`,`ChildId`,`BirthdateTimestamp`,`IsActive`,`IsBirthReported`,`Name`,`Gender`,`ImageUrl`,`StageLetterEmail`,`BulletinEmail`,`DateCreated`,`DateUpdated`,`SyncStatus` FROM `Child` WHERE `UserDbId` IN (")
                val placeholderCount = keyMap.size()
                appendPlaceholders(builder, placeholderCount)
                builder.append(")")
                val statement = connection.prepare(builder.toString())
                var _argIndex = 1
                val keyCount = keyMap.size()
                for (keyIndex in 0..<keyCount) {
                    statement.bindLong(index = _argIndex, value = keyMap.keyAt(keyIndex))
                    _argIndex++
                }
                try {
                    // UserDbId ties a child to its keyMap entry, while _id (index 0) ties it to
                    // its additional info.
                    val columnIndex = CursorUtil.getColumnIndex(statement, "UserDbId")
                    if (columnIndex == -1) {
                        return
                    } else {
                        // Keyed by child _id. Each child row read in the first pass gets an empty
                        // list here, which loadChildAdditionalInfo fills in.
                        val childInfoMap = LongSparseArray<ArrayList<Any?>>()
                        while (statement.step()) {
                            val childId = statement.getLong(index = 0)
                            // The check keeps a single list per child id, so a repeated _id does
                            // not replace a list already created.
                            if (!childInfoMap.containsKey(childId)) {
                                childInfoMap.put(childId, ArrayList())
                            }
                        }
                        // Rewind to read the rows again once the additional info is loaded
                        statement.reset()
                        // Runs its own statement on the same connection and must finish before the
                        // second pass, which reads the filled lists. When no children were found,
                        // the map is empty and it returns at once.
                        loadChildAdditionalInfo(connection, childInfoMap)
                        while (statement.step()) {
                            // The second pass reads the same rows, and children whose UserDbId is
                            // not in keyMap are skipped.
                            val orNull = keyMap.get(statement.getLong(index = columnIndex))
                            if (orNull != null) {
                                orNull.add(
                                    element = ChildWithAdditionalInfo(
                                        child = ChildEntity(
                                            id = statement.getLong(index = 0),
                                            userDbId = statement.getLong(index = 1),
                                            childId = statement.getLong(index = 2),
                                            birthdateTimestamp = statement.getLong(index = 3),
                                            isActive = statement.getLong(index = 4)
                                                .toInt() != 0,
                                            isBirthReported = statement.getLong(index = 5)
                                                .toInt() != 0,
                                            name = if (statement.isNull(index = 6))
                                                null
                                            else
                                                statement.getString(index = 6),
                                            gender = run {
                                                // Gender is matched against the exact enum entry
                                                // names. An unknown value is reported and the child
                                                // gets a null gender, so the load does not fail.
                                                val string = statement.getString(index = 7)
                                                Gender3.entries
                                                    .find {
                                                        (it.name == string)
                                                    }
                                                    ?: run {
                                                        ErrorReporter.report("Unsupported db child gender: " + string)
                                                        null
                                                    }
                                            },
                                            imageUrl = if (statement.isNull(index = 8))
                                                null
                                            else
                                                statement.getString(index = 8),
                                            stageLetterEmail = statement.getLong(index = 9)
                                                .toInt() != 0,
                                            bulletinEmail = statement.getLong(index = 10)
                                                .toInt() != 0,
                                            dateCreated = statement.getLong(index = 11),
                                            dateUpdated = statement.getLong(index = 12),
                                            syncStatus = run {
                                                val string = statement.getString(index = 13)
                                                // Matched through CardUtils.syncStateName rather
                                                // than the enum name. As with gender, an unknown
                                                // status is reported and becomes null;
                                                // loadUserAddresses throws in the same case instead.
                                                SyncStatus3.entries
                                                    .find {
                                                        (CardUtils.syncStateName(it) == string)
                                                    }
                                                    ?: run {
                                                        ErrorReporter.report("Unsupported db event sync status: " + string)
                                                        null
                                                    }
                                            }
                                        ), additionalInfo =
                                            checkNotNull(childInfoMap.get(statement.getLong(index = 0)))
                                    )
                                )
                            }
                        }
                        return
                    }
                } finally {
                    // Closing in finally also covers the early return and any exception thrown by
                    // the nested loader or the enum mapping.
                    statement.close()
                }
            }
        }
    }

    /**
     * Appends one UserAdditionalInfoEntity per row to the list under its UserDbId; rows for
     * unknown keys are skipped.
     */
    fun loadUserAdditionalInfo(connection: SqlConnection, keyMap: LongSparseArray<ArrayList<Any?>>) {
        if (keyMap.isEmpty()) {
            return
        } else {
            if (keyMap.size() > 999) {
                // Same chunking as the other list loaders.
                recursiveFetchLongSparseArray(keyMap, true) { loadUserAdditionalInfo(connection, it) }
                return
            } else {
                // This table's id column is Id rather than _id, and it is still read at index 0.
                val builder = StringBuilder("SELECT `Id`,`UserDbId`,`Key`,`Value` FROM `UserAdditionalInfo` WHERE `UserDbId` IN (")
                val placeholderCount = keyMap.size()
                appendPlaceholders(builder, placeholderCount)
                builder.append(")")
                val statement = connection.prepare(builder.toString())
                var _argIndex = 1
                val keyCount = keyMap.size()
                for (keyIndex in 0..<keyCount) {
                    statement.bindLong(index = _argIndex, value = keyMap.keyAt(keyIndex))
                    _argIndex++
                }
                try {
                    val columnIndex = CursorUtil.getColumnIndex(statement, "UserDbId")
                    // Here the -1 case falls through to finally without an explicit return; the
                    // result is the same as in the other loaders.
                    if (columnIndex != -1) {
                        while (statement.step()) {
                            val orNull = keyMap.get(statement.getLong(index = columnIndex))
                            if (orNull != null) {
                                orNull.add(
                                    element = UserAdditionalInfoEntity(
                                        id = statement.getLong(index = 0),
                                        userDbId = statement.getLong(index = 1),
                                        key = statement.getString(index = 2),
                                        value = if (statement.isNull(index = 3))
                                            null
                                        else
                                            statement.getString(index = 3)
                                    )
                                )
                            }
                        }
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * Appends one AddressExtraDataPointEntity per row to the list under its AddressId.
     */
    fun loadUserAddressAdditionalInfo(connection: SqlConnection, keyMap: LongSparseArray<ArrayList<Any?>>) {
        if (keyMap.isEmpty()) {
            return
        } else {
            if (keyMap.size() > 999) {
                // Same chunking as the other list loaders, recursing into this method.
                recursiveFetchLongSparseArray(keyMap, true) { loadUserAddressAdditionalInfo(connection, it) }
                return
            } else {
                // Columns are _id 0, AddressId 1, Key 2 and Value 3, matching the indices read
                // below.
                val builder = StringBuilder("SELECT `_id`,`AddressId`,`Key`,`Value` FROM `UserAddressAdditionalInfo` WHERE `AddressId` IN (")
                val placeholderCount = keyMap.size()
                appendPlaceholders(builder, placeholderCount)
                builder.append(")")
                val statement = connection.prepare(builder.toString())
                var _argIndex = 1
                val keyCount = keyMap.size()
                for (keyIndex in 0..<keyCount) {
                    statement.bindLong(index = _argIndex, value = keyMap.keyAt(keyIndex))
                    _argIndex++
                }
                try {
                    val columnIndex = CursorUtil.getColumnIndex(statement, "AddressId")
                    if (columnIndex == -1) {
                        return
                    } else {
                        while (statement.step()) {
                            // Rows whose AddressId is not a key are skipped. All rows for one
                            // address land in the same list.
                            val orNull = keyMap.get(statement.getLong(index = columnIndex))
                            if (orNull != null) {
                                orNull.add(
                                    element = AddressExtraDataPointEntity(
                                        id = statement.getLong(index = 0),
                                        addressId = statement.getLong(index = 1),
                                        key = statement.getString(index = 2),
                                        value = if (statement.isNull(index = 3))
                                            null
                                        else
                                            statement.getString(index = 3)
                                    )
                                )
                            }
                        }
                        return
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * keyMap values are single objects here, not lists. Each user key found gets a
     * UserAddressWithAdditionalInfo put in place of its current value.
     */
    fun loadUserAddresses(connection: SqlConnection, keyMap: LongSparseArray<Any?>) {
        if (keyMap.isEmpty()) {
            return
        } else {
            if (keyMap.size() > 999) {
                // false is passed where the list loaders pass true, because these values are not
                // lists.
                recursiveFetchLongSparseArray(keyMap, false) { loadUserAddresses(connection, it) }
                return
            } else {
                val builder = StringBuilder("SELECT `_id`,`UserDbId`,`PostalCode`,`AddressLine1`,`AddressLine2`,`City`,`StateCode`,`Province`,`County`,`Country`,`SyncStatus` FROM `UserAddress` WHERE `UserDbId` IN (")
                val placeholderCount = keyMap.size()
                appendPlaceholders(builder, placeholderCount)
                builder.append(")")
                val statement = connection.prepare(builder.toString())
                var _argIndex = 1
                val keyCount = keyMap.size()
                for (keyIndex in 0..<keyCount) {
                    statement.bindLong(index = _argIndex, value = keyMap.keyAt(keyIndex))
                    _argIndex++
                }
                try {
                    val columnIndex = CursorUtil.getColumnIndex(statement, "UserDbId")
                    if (columnIndex == -1) {
                        return
                    } else {
                        // Keyed by address _id; every address row read gets an empty list, which
                        // loadUserAddressAdditionalInfo fills before the second pass.
                        val addressInfoMap = LongSparseArray<ArrayList<Any?>>()
                        while (statement.step()) {
                            val addressId = statement.getLong(index = 0)
                            if (!addressInfoMap.containsKey(addressId)) {
                                addressInfoMap.put(addressId, ArrayList())
                            }
                        }
                        // Rewind to read the rows again once the additional info is loaded
                        statement.reset()
                        // Must run between the reset and the second pass so the lists read there
                        // are already filled; an empty map returns at once.
                        loadUserAddressAdditionalInfo(connection, addressInfoMap)
                        while (statement.step()) {
                            val userDbId = statement.getLong(index = columnIndex)
                            // Only users already in keyMap are filled. If a user has two address
                            // rows, the second put replaces the first, so the last row stepped is
                            // kept.
                            if (keyMap.containsKey(userDbId)) {
                                keyMap.put(
                                    userDbId, UserAddressWithAdditionalInfo(
                                        entity = UserAddressEntity(
                                            id = statement.getLong(index = 0),
                                            userDbId = statement.getLong(index = 1),
                                            postalCode = if (statement.isNull(index = 2))
                                                null
                                            else
                                                statement.getString(index = 2),
                                            addressLine1 = if (statement.isNull(index = 3))
                                                null
                                            else
                                                statement.getString(index = 3),
                                            addressLine2 = if (statement.isNull(index = 4))
                                                null
                                            else
                                                statement.getString(index = 4),
                                            city = if (statement.isNull(index = 5))
                                                null
                                            else
                                                statement.getString(index = 5),
                                            stateCode = if (statement.isNull(index = 6))
                                                null
                                            else
                                                statement.getString(index = 6),
                                            province = if (statement.isNull(index = 7))
                                                null
                                            else
                                                statement.getString(index = 7),
                                            county = if (statement.isNull(index = 8))
                                                null
                                            else
                                                statement.getString(index = 8),
                                            country = if (statement.isNull(index = 9))
                                                null
                                            else
                                                statement.getString(index = 9),
                                            syncStatus = run {
                                                // An unknown sync status throws
                                                // IllegalStateException and aborts the load. The
                                                // finally block still closes the statement, and
                                                // entries put before the failure stay in keyMap.
                                                val string = statement.getString(index = 10)
                                                SyncStatus3.entries
                                                    .find {
                                                        (CardUtils.syncStateName(it) == string)
                                                    }
                                                    ?: throw IllegalStateException(
                                                        ("Unsupported db event sync status: " + string)
                                                    )
                                            }
                                        ),
                                        additionalInfo = @Suppress("UNCHECKED_CAST") (checkNotNull(addressInfoMap.get(statement.getLong(index = 0))) as List<AddressExtraDataPointEntity>)
                                    )
                                )
                            }
                        }
                        return
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }

    /**
     * value must be a UserEntity; anything else, null included, fails the cast and throws. The
     * User row (by its row id) is deleted in a transaction on database.
     */
    override suspend fun deleteSuspend(value: Any?): Any? {
        val entity = value as UserEntity
        return RoomSqlConnection.perform(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM `User` WHERE `_id` = ?")
            try {
                // Only the row whose _id equals entity.id is deleted; if none matches, step
                // completes and no row changes.
                statement.bindLong(1, entity.id)
                statement.step()
            } finally {
                // Closed even if binding or stepping throws.
                statement.close()
            }
            // The block yields Unit because a delete returns no rows.
            Unit
        }
    }
}
