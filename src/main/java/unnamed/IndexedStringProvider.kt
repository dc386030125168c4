package unnamed

import android.graphics.Paint
import java.util.UUID

/**
 * The result type depends on index (String, Unit, Paint or a new id), so callers must cast. (The
 * view model factory kinds 11, 12 and 24 stand in ViewModelFactoryProvider, the screen states 16-20
 * in ScreenStateProvider.)
 */
class IndexedStringProvider(val index: Int) : () -> Any {
  /**
   * The tracker is ignored; only the index is kept.
   */
  public constructor(tracker: androidx.room.InvalidationTracker, index: Int) : this(index)

  /**
   * Every call creates new Paints and UUIDs; nothing is cached. Any other index, including
   * negatives, gets the channel message.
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
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        13 -> Paint(1).apply { color = 536936192 }
        14 -> Paint(1).apply { color = 553582592 }
        15 -> UUID.randomUUID().toString()
        21 -> "while reading json object"
        22 -> Unit
        23 -> Unit
        25 -> "- notifications are disabled"
        26 -> "- active kicks tracking session exists"
        27 -> "- already recorder kicks fo today"
        28 -> "- notifications are disabled in preferences"
        else -> "- notifications channel is disabled"
      }
}
