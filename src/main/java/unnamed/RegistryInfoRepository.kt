/*
 * Fetches a registry summary by id from RegistryInfoService and turns it into a
 * RegistryInfoSummary. The response goes through ResultUtils.mapResult, with
 * convertRegistryInfoSummary as the mapper. A CancellationException is rethrown so that coroutine
 * cancellation still propagates. Any other throwable becomes a failure through
 * CalendarUtils.toFailure.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.model.LinkedRegistry
import com.fenvetix.pregbaby.ui.nav.home.model.Registry
import com.fenvetix.pregbaby.ui.nav.home.model.Vendor
import java.util.concurrent.CancellationException

class RegistryInfoRepository(
    val delegate: RegistryInfoService
) : RegistryInfoSummaryProvider {
    override suspend fun getRegistryInfoSummary(id: Long): ApiResult<RegistryInfoSummary> {
        return try {
            val response = delegate.getRegistrySummary(id)
            ResultUtils.mapResult(response as retrofit2.Response<*>) { json -> convertRegistryInfoSummary(json as RegistryInfoSummaryJson) }
        } catch (exception: CancellationException) {
            throw exception
        } catch (error: Throwable) {
            CalendarUtils.toFailure(error)
        }
    }

    /**
     * Returns null if the registry, its vendors or the linked registries are missing. An empty
     * list is kept and gives an empty result list.
     */
    fun convertRegistryInfoSummary(registryInfo: RegistryInfoSummaryJson): RegistryInfoSummary? {
        val registry = registryInfo.registry ?: return null
        val vendors = registry.vendors ?: return null
        val linkedRegistries = registryInfo.linkedRegistries ?: return null
        // Vendors and linked registries with a null id are dropped, so the lists can be shorter
        // than the JSON's.
        val vendorIds = vendors.mapNotNull { vendor -> vendor.id?.let { Vendor(it) } }
        val linkedIds = ArrayList<Any?>(linkedRegistries.mapNotNull { linked -> linked.id?.let { LinkedRegistry(it) } })
        return RegistryInfoSummary(Registry(vendorIds), linkedIds)
    }
}
