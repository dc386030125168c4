/*
 * Loads a ZdCoreModel by id. Any missing id, disabled feature, null result or error yields one
 * shared empty model. observe wraps fetch in a Flow that emits the empty model first.
 */
package unnamed

import android.content.Context
import com.fenvetix.pregbaby.PregBabyApplication
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ZdCoreRepository {

  private val fallbackValue: ZdCoreModel by lazy {
    ZdCoreModel("", emptyList<Any>())
  }

  lateinit var context: Context

  lateinit var service: CoreRepository

  init {
    // The app component must already be set up before this class is built.
    val component = AppComponentHolder.appComponent
    context = component.applicationHolder.value as PregBabyApplication
    service = component.coreRepositoryProvider.get()
  }

  suspend fun fetch(id: String?): ZdCoreModel {
    return try {
      if (id.isNullOrEmpty()) {
        // no id, nothing to fetch
        fallbackValue
      } else if (!FeatureFlags.isEnabled(context, Feature.ZdCore)) {
        // feature switched off
        fallbackValue
      } else {
        service.fetchRecordIds(id) ?: fallbackValue
      }
    } catch (e: CancellationException) {
      // Rethrowing keeps coroutine cancellation from being turned into the fallback.
      throw e
    } catch (e: Throwable) {
      Logger2.error("ZdCoreRepository", e) { "Error" }
      fallbackValue
    }
  }

  fun observe(id: String?): Flow<ZdCoreModel> {
    return flow {
      emit(fetch(id))
    }.onStart {
      // onStart runs before the flow block, so collectors get the fallback first and the fetched
      // value second.
      emit(fallbackValue)
    }
  }
}
