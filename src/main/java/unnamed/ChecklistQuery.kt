package unnamed

/**
 * The shopping checklist's rows of one user (ProfileRefreshLambda observes them for the checklist's
 * progress): every ShoppingChecklist row whose UserId is [userId] (_id, UserId, StageName, SectionId,
 * CategoryId, ProductId, IsSelected), as the [SelectionState.Row]s of the user's selection. [kind] is
 * the query's number among the database's queries (4, as CalendarQuery's same query has it).
 */
class ChecklistQuery(@JvmField val userId: String, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val db = p1 as SqlConnection
        val statement = db.prepare("\n            SELECT \n                *\n            FROM\n                ShoppingChecklist\n            WHERE\n                UserId = ?\n        ")
        val list = ArrayList<SelectionState.Row>()
        try {
            statement.bindString(1, userId)
            val id = CursorUtil.getColumnIndexOrThrow(statement, "_id")
            val user = CursorUtil.getColumnIndexOrThrow(statement, "UserId")
            val stage = CursorUtil.getColumnIndexOrThrow(statement, "StageName")
            val section = CursorUtil.getColumnIndexOrThrow(statement, "SectionId")
            val category = CursorUtil.getColumnIndexOrThrow(statement, "CategoryId")
            val product = CursorUtil.getColumnIndexOrThrow(statement, "ProductId")
            val selected = CursorUtil.getColumnIndexOrThrow(statement, "IsSelected")
            while (statement.step()) {
                list.add(
                    SelectionState.Row(
                        statement.getLong(id),
                        statement.getString(user),
                        statement.getString(stage),
                        statement.getLong(section).toInt(),
                        statement.getLong(category).toInt(),
                        statement.getLong(product).toInt(),
                        statement.getLong(selected).toInt() != 0,
                    )
                )
            }
        } finally {
            statement.close()
        }
        return list
    }
}
