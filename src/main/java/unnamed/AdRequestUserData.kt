/*
 * Reads and writes the first item's value code of a request envelope as an ItemValueType, and
 * merges user data from several sources into the envelope's user extension. mergeUserData starts
 * one async job per source on the background scope and IO dispatcher. It waits for all of them,
 * then copies the results in source order.
 */
package unnamed


/** the ad SDK's request envelope helpers (item value type, merged user data of the request's data sources), R8 merged into CalendarJsonImporter; split by role, an SDK internal that no app code calls. */
object AdRequestUserData {
        @JvmStatic
        fun setItemValueType(envelope: RequestEnvelope, type: ItemValueType) {
            // Assumes the envelope has at least one item; an empty item list throws here.
            envelope.body.items[0].detail.valueCode = type.value
        }

        @JvmStatic
        suspend fun mergeUserData(sources: ArrayList<UserDataSource>, envelope: RequestEnvelope): RequestEnvelope {
            // Sources run concurrently; any that yield null are dropped after awaitAll.
            val deferredResults = sources.map { source ->
                CoroutineLauncher.async(
                    AppScopes.background, WorkDispatchers.io, null, UserDataBlock(source, envelope, null, 6), 2
                )
            }
            val results = deferredResults.awaitAll().filterNotNull()
            val body = envelope.body
            val user = body.user
            // The user and its extension are created first, so the copy loop always finds an
            // extension to write into.
            if (user == null) {
                body.user = UserInfo(UserExtension(null, null, null, 1023), 127)
            } else if (user.extension == null) {
                user.extension = UserExtension(null, null, null, 1023)
            }
            // Copy every non-null value of each result into the request's user extension; segments are merged.
            for (result in results) {
                val update = result.extension
                val extension = body.user?.extension
                if (extension != null) {
                    // Results keep source order, so a later value overwrites an earlier one; if
                    // the first gives gender "m" and the second "f", "f" remains.
                    update.id?.let { extension.id = it }
                    update.buyerId?.let { extension.buyerId = it }
                    update.gender?.let { extension.gender = it }
                    update.keywords?.let { extension.keywords = it }
                    update.customData?.let { extension.customData = it }
                    update.language?.let { extension.language = it }
                    update.attributes?.let { extension.attributes = it }
                    update.extras?.let { extension.extras = it }
                    update.consent?.let { extension.consent = it }
                    val segments = update.segments
                    if (segments != null) {
                        val current = extension.segments
                        // Segments are added to the current ones instead of replacing them.
                        extension.segments = if (current != null) current + segments else segments
                    }
                }
            }
            // The same envelope is returned, changed in place.
            return envelope
        }

        @JvmStatic
        fun getItemValueType(envelope: RequestEnvelope): ItemValueType {
            // A value code that no ItemValueType matches reads as Unknown.
            return ItemValueType.values().firstOrNull { it.value == envelope.body.items[0].detail.valueCode }
                ?: ItemValueType.Unknown
        }
}
