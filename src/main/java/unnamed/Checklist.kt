package unnamed

/**
 * A checklist of tasks for a child at a given stage.
 */
data class Checklist(
		val id: Long,
		val userId: String,
		val childId: Long,
		val stageName: String,
		val dateCreated: Long,
		val targetDate: String,
		val statsRecorded: Boolean,
		val impressionRecorded: Boolean,
		val tasks: List<Task3>
)
