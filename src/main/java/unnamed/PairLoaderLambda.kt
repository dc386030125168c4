/*
 * For one notification type, yields a pair of that type and a non-loading state. The state's flag
 * tells whether the notification should show under the view state's application and settings. Both
 * invoke arguments are ignored, and every index gives the same result.
 */
package unnamed

import android.app.Application

class PairLoaderLambda(val notificationType: NotificationType, val viewState: NotificationViewState, val index: Int) : suspend (Long, Boolean) -> Pair<NotificationType, GenericLoadingState> {

  override suspend fun invoke(value: Long, flag: Boolean): Pair<NotificationType, GenericLoadingState> = when (index) {
    0, 1, 2, 3, 4, 5, 6 -> {
      Pair(notificationType, GenericLoadingState(notificationType, false, AppUtils5.shouldShowNotification(notificationType, viewState.getApplication<Application>(), viewState.settings)))
    }
    else -> Pair(notificationType, GenericLoadingState(notificationType, false, AppUtils5.shouldShowNotification(notificationType, viewState.getApplication<Application>(), viewState.settings)))
  }
}
