/*
 * Runs one of three suspend bodies chosen by kind: kind 0 and any other unlisted kind forward to a
 * captured suspend block, while kind 1 removes migrated keys from SharedPreferences.
 */
package unnamed

class MigrationSuspendLambda(
	val captured: Any,
	val kind: Int,
) : suspend () -> Any? {

	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(): Any? {
		when (kind) {
			0 -> {
				return (captured as suspend () -> Any?).invoke()
			}
			1 -> {
				val migration = captured as PrefsFlagChecker
				val editor = migration.sharedPreferences.value.edit()
				val keys = migration.keys
				// With no key set every entry is cleared; otherwise only the listed keys are
				// removed.
				if (keys == null) {
					editor.clear()
				} else {
					for (key in keys) {
						editor.remove(key)
					}
				}
				if (!editor.commit()) {
					ErrorThrower.throwIOException("Unable to delete migrated keys from SharedPreferences.")
					return null
				}
				// The file itself is deleted only when it is now empty and both context and name
				// are known.
				if (migration.sharedPreferences.value.all.isEmpty()) {
					val context = migration.context
					if (context != null) {
						val name = migration.name
						if (name != null) {
							SharedPrefsDeleter.deleteSharedPreferences(context, name)
						}
					}
				}
				keys?.clear()
				return Unit
			}
			else -> {
				return (captured as SuspendBlock).invoke()
			}
		}
	}
}
