/*
 * Runs one of three store updates picked by task: 0 loads the session, 1 stores the current time,
 * and any other value removes the entry.
 */
package unnamed

internal suspend fun AppViewModel4.runUpdateTask(task: Int) {
    this.run {
        when (task) {
            0 -> sessionStore.load(null)
            1 -> (dataSource.store as ValueStore).put(null, System.currentTimeMillis())
            else -> (dataSource.store as ValueStore).remove(null)
        }
    }
}
