/*
 * Runs one prepared SQL statement against a Database, binding locale at index 1 and each id from
 * index 2 in set order. When queryType is 0, the ids are bound as numbers, the statement is
 * stepped once, and getChangesCount's result is returned. For any other type, the ids are bound as
 * strings and each result row becomes a SourceItem in the returned list. In both cases the
 * statement is closed in finally, even if binding or reading throws.
 */
package unnamed

class UserStageImageQuery(
  private val sql: String,
  private val queryType: Int,
  private val locale: String,
  private val ids: Set<Any>
) : (Database) -> Any {
  override fun invoke(database: Database): Any {
    when (this.queryType) {
      0 -> {
        val _stmt = database.prepare(sql)
        try {
          // The indices must follow the placeholder order: with locale and three ids, the ids take
          // indices 2, 3 and 4.
          var _argIndex = 1
          _stmt.bindString(_argIndex, locale)
          _argIndex = 2
          for (_item in ids) {
            // In this branch every id must be a Number, because the cast throws otherwise.
            _stmt.bindLong(_argIndex, (_item as Number).toLong())
            _argIndex++
          }
          _stmt.step()
          return getChangesCount(database)
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _stmt = database.prepare(sql)
        try {
          var _argIndex = 1
          _stmt.bindString(_argIndex, locale)
          _argIndex = 2
          for (_item in ids) {
            _stmt.bindString(_argIndex, _item as String)
            _argIndex++
          }
          // Column positions are looked up by name once, before the row loop.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
          val _columnIndexOfMarketLocale: Int = getColumnIndexOrThrow(_stmt, "MarketLocale")
          val _columnIndexOfStageName: Int = getColumnIndexOrThrow(_stmt, "StageName")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "Type")
          val _columnIndexOfSubtype: Int = getColumnIndexOrThrow(_stmt, "Subtype")
          val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "IsDefault")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "Url")
          val _result: MutableList<SourceItem> = mutableListOf()
          while (_stmt.step()) {
            val _item: SourceItem
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpMarketLocale: String
            _tmpMarketLocale = _stmt.getString(_columnIndexOfMarketLocale)
            val _tmpStageName: String
            _tmpStageName = _stmt.getString(_columnIndexOfStageName)
            val _tmpType: BabyBirthdayType
            val _tmpTypeName: kotlin.String
            _tmpTypeName = _stmt.getString(_columnIndexOfType)
            // The stored text is matched against each BabyBirthdayType's toDbValue; text that
            // matches none stops the read with an error naming the value.
            _tmpType =
              BabyBirthdayType.entries.firstOrNull { it.toDbValue() == _tmpTypeName }
                ?: error("Unsupported db UserStageImageType type: ${_tmpTypeName}")
            val _tmpSubtype: String
            _tmpSubtype = _stmt.getString(_columnIndexOfSubtype)
            val _tmpIsDefault: Boolean
            val _tmpIsDefaultValue: kotlin.Int
            _tmpIsDefaultValue = _stmt.getLong(_columnIndexOfIsDefault).toInt()
            // Any nonzero IsDefault counts as true, so 2 gives true and only 0 gives false.
            _tmpIsDefault = _tmpIsDefaultValue != 0
            val _tmpUrl: String
            _tmpUrl = _stmt.getString(_columnIndexOfUrl)
            _item =
              SourceItem(_tmpId,_tmpMarketLocale,_tmpStageName,_tmpType,_tmpSubtype,_tmpIsDefault,_tmpUrl)
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
