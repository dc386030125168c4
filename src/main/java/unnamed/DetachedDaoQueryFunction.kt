/*
 * Maps one input to a result through one of many unrelated one-argument bodies, picked by kind.
 * The bodies build view bindings, step Sqlite statements, query or clear the User, UserStageImage
 * and UserStageNotification tables, compute sort keys and format strings. Each body casts p1 to
 * the type it needs, so the caller must pair every kind with a matching argument. The query bodies
 * prepare a statement on the given connection and close it in a finally block, whether reading
 * succeeds or throws.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Kinds of DaoQueryFunction that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDaoQueryFunction(val kind: Int) : (Any?) -> Any? {

	/**
	 * Kinds 0, 12, 16, 21 and any other unmatched number reach the else branch, which builds a
	 * DescriptionBinding with 12.
	 */
	override fun invoke(p1: Any?): Any? {
		// Each kind selects one of the merged function bodies.
		when (kind) {
			1 -> {
				p1 as View
				return AnimatorUtils.bind(p1, p1)
			}
			2 -> {
				p1 as View
				return AnimatorUtils.bindDefault(p1, p1, null, 6)
			}
			3 -> {
				p1 as View
				return DescriptionBinding(p1, 6)
			}
			4 -> {
				p1 as View
				return AnimatorUtils.bind(p1, p1)
			}
			5 -> {
				p1 as View
				return AnimatorUtils.bindDefault(p1, p1, null, 6)
			}
			6 -> {
				p1 as View
				return DescriptionBinding(p1, 6)
			}
			7 -> {
				p1 as View
				return AnimatorUtils.bindDefault(p1, p1, null, 6)
			}
			8 -> {
				// Advances the statement by one row and returns whether a row was produced.
				return (p1 as SqliteStatement).step()
			}
			9 -> {
				p1 as SqliteStatement
				return buildSet {
					// Adds column 0 of every row to a set, so repeated values appear once. toInt
					// keeps only the low 32 bits of each long.
					while (p1.step()) {
						add(p1.getLong(0).toInt())
					}
				}
			}
			10 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                Email\n            FROM\n                User\n            LIMIT 1\n        ")
				try {
					// Returns null both when User has no row and when the first row's Email is
					// NULL.
					return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
				} finally {
					statement.close()
				}
			}
			11 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                LegacyId\n            FROM\n                User\n            LIMIT 1\n        ")
				try {
					// Same pattern for LegacyId, read as a Long and boxed, so null again covers
					// both an empty table and a NULL value.
					return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
				} finally {
					statement.close()
				}
			}
			13 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                StateOfResidence\n            FROM\n                User\n            LIMIT 1\n        ")
				try {
					return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
				} finally {
					statement.close()
				}
			}
			14 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                ActiveChildId\n            FROM\n                User\n            LIMIT 1\n        ")
				try {
					return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
				} finally {
					statement.close()
				}
			}
			15 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            DELETE\n            FROM\n                User\n        ")
				val count: Int
				try {
					statement.step()
					// Deletes every User row and returns the number of rows changed, which is read
					// from the same connection after the step and before the statement is closed.
					count = CommonUtils.getChangesCount(p1)
				} finally {
					statement.close()
				}
				return count
			}
			17 -> {
				p1 as SortableEntry
				// Sort key: pinned entries get 0, unpinned entries with a detail get 1, and the
				// rest get 2, so an ascending order puts pinned entries first.
				return if (p1.isPinned) 0 else if (ValueChecks.hasValue(p1.detail)) 1 else 2
			}
			18 -> {
				p1 as SortableEntry
				// Negating the position reverses an ascending sort. For example, positions 1, 5
				// and 3 give keys -1, -5 and -3, which order the entries as 5, 3, 1.
				return -p1.position
			}
			19 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                `UserStageImage`.`_id` AS `_id`, `UserStageImage`.`MarketLocale` AS `MarketLocale`, `UserStageImage`.`StageName` AS `StageName`, `UserStageImage`.`Type` AS `Type`, `UserStageImage`.`Subtype` AS `Subtype`, `UserStageImage`.`IsDefault` AS `IsDefault`, `UserStageImage`.`Url` AS `Url` \n            FROM\n                UserStageImage\n        ")
				val list: ArrayList<UserStageImage>
				try {
					list = ArrayList()
					while (statement.step()) {
						val id = statement.getLong(0)
						val marketLocale = statement.getText(1)
						val stageName = statement.getText(2)
						val typeValue = statement.getText(3)
						// Finds the BodyCategory whose unitLabel equals the stored Type text. A
						// row with no match throws, which aborts the whole read after the finally
						// closes the statement.
						val type = BodyCategory.entries.firstOrNull { AppUtils7.unitLabel(it) == typeValue }
							?: throw IllegalStateException("Unsupported db UserStageImageType type: $typeValue")
						val subtype = statement.getText(4)
						// IsDefault is stored as an integer, and any non-zero value counts as
						// true.
						val isDefault = statement.getLong(5).toInt() != 0
						val url = statement.getText(6)
						list.add(UserStageImage(id, marketLocale, stageName, type, subtype, isDefault, url))
					}
				} finally {
					statement.close()
				}
				return list
			}
			20 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            DELETE\n            FROM\n                UserStageNotification\n        ")
				val count: Int
				try {
					statement.step()
					count = CommonUtils.getChangesCount(p1)
				} finally {
					statement.close()
				}
				return count
			}
			22 -> {
				return String(p1 as ByteArray, Charsets.UTF_8)
			}
			23 -> {
				p1 as Map.Entry<*, *>
				// Same as kind 24 except that the value is wrapped in single quotes. For example,
				// key a with value b gives key: a -> value: 'b'.
				return "key: " + p1.key + " -> value: '" + p1.value + "'"
			}
			24 -> {
				p1 as Map.Entry<*, *>
				return "key: " + p1.key + " -> value: " + p1.value
			}
			25 -> {
				return p1 as String
			}
			26 -> {
				p1 as RecyclerView.ViewHolder
				// Accepts every view holder, whatever its contents.
				return true
			}
			27 -> {
				return (p1 as RecyclerView.ViewHolder).itemView
			}
			28 -> {
				p1 as View
				return DescriptionBinding(p1, 28)
			}
			else -> {
				p1 as View
				return DescriptionBinding(p1, 12)
			}
		}
	}
}
