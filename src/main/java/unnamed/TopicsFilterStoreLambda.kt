package unnamed

import com.fenvetix.pregbaby.ui.contentcollection.filter.ContentCollectionTopicsFilterActivity
import kotlin.jvm.internal.Lambda

// mode 0 supplies the view model store, any other mode the default creation extras
class TopicsFilterStoreLambda(
    val activity: ContentCollectionTopicsFilterActivity,
    val mode: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Reads the activity property on every call; nothing is cached in this lambda.
     */
    override fun invoke(): Any {
      return when (mode) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
      }
    }
  }
