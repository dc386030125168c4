/*
 * Deletes every entry of a record one at a time and returns the sum of the delete results, which
 * is 0 when there are no entries.
 */
package unnamed

suspend fun sumLambda (record: GrowthTrackerRecord, repository: GrowthTrackerRepository): Int {
	val iterator = record.entries().iterator()
	var sum = 0
	while (iterator.hasNext()) {
		val it = iterator.next()
		val delete = repository.deleteRecord(it)
		sum = sum + delete
	}
	return sum
}
