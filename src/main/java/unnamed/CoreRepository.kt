/*
 * Fetches a channel's core record through CoreApi and maps it to ZdCoreModel; an unsuccessful
 * response or a thrown error gives null.
 */
package unnamed

import java.util.concurrent.CancellationException

class CoreRepository(private val service: CoreApi) {
    suspend fun fetchRecordIds(channel: String): ZdCoreModel? {
        return try {
            val response = this.service.fetchCore(channel)
            if (response.isSuccessful) {
                val data = response.body()
                // A missing body still yields a model, with an empty id and an empty page list.
                val id = data?.zdId.orEmpty()
                val pageIds = data?.p?.map { it.toString() }.orEmpty()

                return ZdCoreModel(id, pageIds)
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.f("ZdCoreRepository", e) { "Failed to fetch" }
            return null
        }
    }
}
