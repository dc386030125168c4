package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * View holder factory of ListItemBuilderAdapter's rows for [index]: 18 the loyalty program's
 * "see my points" row (mode 5), 21 the media file images (mode 6) and 27 the notifications
 * (mode 8). Each holder reports to the adapter's delegate. (The milestones of mode 7 are
 * MultiTypeViewHolder2's numeric rows.)
 */
class AdapterCallback(private val adapter: ListItemBuilderAdapter, private val index: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (index) {
        18 -> SeeMyPointsHolder(view, adapter.delegate as (() -> Any?)?)
        21 -> MediaFileImageHolder(view, adapter.delegate as (() -> Any?)?)
        27 -> NotificationHolder(view, adapter.delegate as ((NotificationItem) -> Any?)?)
        else -> throw IllegalArgumentException("No view holder for factory $index")
    }

    /** The loyalty program info's last row: its button opens the member's points. */
    class SeeMyPointsHolder(view: View, onSeeMyPoints: (() -> Any?)?) : BaseViewHolder(view, null) {
        init {
            // The row is the button itself.
            view.setOnClickListener { onSeeMyPoints?.invoke() }
        }

        override fun bindItem(item: ListItem5, position: Int) {}
    }

    /** A photo of a memory or bumpie, from its local image file; a tap reports to the screen. */
    class MediaFileImageHolder(view: View, onClick: (() -> Any?)?) : BaseViewHolder(view, null) {
        private val image: ImageView = view.findViewById(R.id.image)

        init {
            view.setOnClickListener { onClick?.invoke() }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            item as MediaFileImageItem
            ImageLoader.loadPath(itemView.context.getFileStreamPath(item.mediaFile.localImageName).absolutePath, image)
        }
    }

    /** A notification of the list: its text, as the older list row (NotificationViewHolder) tells it; a tap opens it. */
    class NotificationHolder(view: View, onNotificationClick: ((NotificationItem) -> Any?)?) : BaseViewHolder(view, null) {
        private val text: TextView = view.findViewById(R.id.notification_text)

        init {
            view.setOnClickListener { (item as NotificationRow?)?.let { onNotificationClick?.invoke(it.notification) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val notification = (item as NotificationRow).notification
            val res = itemView.resources
            val count = notification.count
            text.text = com.fenvetix.pregbaby.util.SpanUtil.fromHtml(when (notification.type()) {
                "reactOnPost", "reactOnComment" -> res.getQuantityString(R.plurals.notification_react_text, count, count, notification.snippet)
                "reply" -> res.getQuantityString(R.plurals.notification_reply_text, count, count, notification.snippet)
                "comment" -> res.getQuantityString(R.plurals.notification_comment_text, count, count, notification.snippet)
                else -> notification.snippet
            })
        }
    }
}
