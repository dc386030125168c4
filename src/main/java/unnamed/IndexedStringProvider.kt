package unnamed

import android.graphics.Paint
import com.fenvetix.pregbaby.PregBabyApplication
import java.util.UUID

/**
 * The result type depends on index (String, Unit, factory, Paint or screen object), so callers
 * must cast.
 */
class IndexedStringProvider(val index: Int) : () -> Any {
  /**
   * The context is ignored; only the index is kept.
   */
  public constructor(context: ProviderContext, i: Int) : this(i)

  /**
   * Every call creates new factories, Paints and UUIDs; nothing is cached. Any index outside 0 to
   * 28, including negatives, gets the channel message.
   */
  public override fun invoke(): Any =
      when (index) {
        0 -> "onMoveForward"
        1 -> "Cannot show picker dialog"
        2 -> "Cannot prepare camera intent"
        3 -> "onImageUploaded: cannot delete temp camera file"
        4 -> "createImageUploadData: cannot execute request"
        5 -> "onViewAttachedToWindow: add onScrollListener"
        6 -> "onViewDetachedFromWindow: remove onScrollListener"
        7 -> "createImageUploadData"
        8 -> "createImageUploadData: Response is NULL"
        9 -> Unit
        10 -> Unit
        // Indexes 11 and 12 differ only in the value passed to the factory.
        11 ->
            IsItSafeViewModelFactory(0).apply {
              val component = AppComponentHolder.appComponent
              application = component.applicationHolder.value as PregBabyApplication
              repository = component.isItSafeRepositoryProvider.get()
            }
        12 ->
            IsItSafeViewModelFactory(1).apply {
              val component = AppComponentHolder.appComponent
              application = component.applicationHolder.value as PregBabyApplication
              repository = component.isItSafeRepositoryProvider.get()
            }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        13 -> Paint(1).apply { color = 536936192 }
        14 -> Paint(1).apply { color = 553582592 }
        15 -> UUID.randomUUID().toString()
        16 -> ScreenIdle
        17 -> ScreenLoading
        18 -> ScreenEmpty
        19 -> ScreenError
        20 -> ScreenDone
        21 -> "while reading json object"
        22 -> Unit
        23 -> Unit
        24 ->
            TrackerViewModelFactory(2).apply {
              val component = AppComponentHolder.appComponent
              application = component.applicationHolder.value as PregBabyApplication
              trackerRepository = component.trackerRepositoryProvider.get()
              notifier = component.newTrackerNotifier()
              settings = component.appSettingsProvider.get()
              sessionStore = component.sessionStoreProvider.get()
            }
        25 -> "- notifications are disabled"
        26 -> "- active kicks tracking session exists"
        27 -> "- already recorder kicks fo today"
        28 -> "- notifications are disabled in preferences"
        else -> "- notifications channel is disabled"
      }
}
