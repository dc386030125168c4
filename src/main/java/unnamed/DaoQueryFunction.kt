/*
 * Dispatches on kind to one of several single-argument function bodies: kind 0 tests whether an
 * icon row's tool item shows the badge, and kinds 12, 16 and 21 run fixed read queries against a
 * SqlConnection. Each query prepares a statement, steps through its rows and closes it in a
 * finally block, so the statement is released even when a read throws.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DaoQueryFunction(val kind: Int) : (Any?) -> Any? {

	override fun invoke(p1: Any?): Any? {
		// Each kind selects one of the merged function bodies.
		when (kind) {
			0 -> {
				// NewLabelDecoration's filter: the tool rows that show the "new" badge (showBadge); a
				// missing item shows none.
				val item = (p1 as IconItemViewHolder).item as ToolsGridItem?
				return item?.showBadge ?: false
			}
			12 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                _id\n            FROM\n                User\n            LIMIT 1\n        ")
				try {
					// Steps once, so this yields the first row's _id, or null when the table has
					// no rows or that column is NULL.
					return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
				} finally {
					statement.close()
				}
			}
			16 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                GlobalId\n            FROM\n                User\n            LIMIT 1\n        ")
				try {
					return if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
				} finally {
					statement.close()
				}
			}
			21 -> {
				p1 as SqlConnection
				val statement = p1.prepare("\n            SELECT\n                `UserStageNotification`.`_id` AS `_id`, `UserStageNotification`.`NotificationId` AS `NotificationId`, `UserStageNotification`.`StageMappingId` AS `StageMappingId`, `UserStageNotification`.`Title` AS `Title`, `UserStageNotification`.`Teaser` AS `Teaser`, `UserStageNotification`.`TargetUrl` AS `TargetUrl` \n            FROM\n                UserStageNotification\n            ORDER BY\n                _id\n        ")
				val list: ArrayList<UserStageNotification>
				try {
					list = ArrayList()
					// Columns are read by position, so the order here must match the SELECT list
					// (_id, NotificationId, StageMappingId, Title, Teaser, TargetUrl); an empty
					// table yields an empty list, not null.
					while (statement.step()) {
						val id = statement.getLong(0)
						val notificationId = statement.getLong(1)
						val stageMappingId = statement.getText(2)
						val title = statement.getText(3)
						val teaser = statement.getText(4)
						val targetUrl = statement.getText(5)
						list.add(UserStageNotification(id, notificationId, stageMappingId, title, teaser, targetUrl))
					}
				} finally {
					statement.close()
				}
				return list
			}
			else -> throw IllegalStateException("DaoQueryFunction: no kind " + kind)
		}
	}
}
