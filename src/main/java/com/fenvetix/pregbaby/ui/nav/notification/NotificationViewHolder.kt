/*
 * Draws one notification row: the read flag picks the background colour and the icon set, and the
 * text is built from the action and parsed as HTML. Icons are chosen by action, and for "generic"
 * by genericContent.type, through parallel read and unread functions. A click reports the
 * notification bound last, so nothing happens before bindNotification runs.
 */
package com.fenvetix.pregbaby.ui.nav.notification

import android.content.res.Resources
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.Notification
import com.fenvetix.pregbaby.databinding.NotificationListRowBinding
import com.fenvetix.pregbaby.util.SpanUtil

internal class NotificationViewHolder(private val binding: NotificationListRowBinding, private val listener: (Notification) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once per holder, but it reads the notification field at click time, so a recycled
        // row reports its current item.
        itemView.setOnClickListener { onItemClick(it) }
    }

    /**
     * Null until the first bind, and onItemClick ignores clicks while it is null.
     */
    private var notification: Notification? = null

    private fun getNotificationText(notification: Notification, res: Resources): String? =
            when (notification.action) {
                "reactOnPost",
                "reactOnComment" ->
                    with(notification) {
                        // count picks the plural form and is also the first format argument, with
                        // snippet second; for example, count 3 selects the plural form for 3 and
                        // fills in 3 and the snippet.
                        res.getQuantityString(R.plurals.notification_react_text, count, count, snippet)
                    }
                "reply" ->
                    with(notification) {
                        res.getQuantityString(R.plurals.notification_reply_text, count, count, snippet)
                    }
                "comment" ->
                    with(notification) {
                        res.getQuantityString(R.plurals.notification_comment_text, count, count, snippet)
                    }
                "generic" -> notification.genericContent.message
                else -> notification.snippet
            }

    /**
     * Any unlisted generic type falls back to the announcement icon.
     */
    @DrawableRes
    private fun getGenericIconRes(notification: Notification): Int =
            when (notification.genericContent.type) {
                "InboxMessage", "PANMessage" ->
                    R.drawable.ic_notification_message_greyout
                "BadgePending",
                "BadgeCompleted",
                "BadgeMessage" ->
                    R.drawable.ic_notification_badge_greyout
                "AddFriend" ->
                    R.drawable.ic_notification_invite_greyout
                else ->
                    R.drawable.ic_notification_annoucement_greyout
            }

    /**
     * Greyed-out icons for read notifications; the cases mirror getUnreadIconRes.
     */
    @DrawableRes
    private fun getReadIconRes(notification: Notification): Int =
            when (notification.action) {
                "reactOnPost",
                "reactOnComment" -> R.drawable.ic_notification_hug_greyout
                "reply" -> R.drawable.ic_notification_reply_greyout
                "comment" -> R.drawable.ic_notification_comment_greyout
                "generic" -> getGenericIconRes(notification)
                else -> R.drawable.ic_notification_annoucement_greyout
            }

    /**
     * Its cases must match getGenericIconRes, or a generic type would change icon shape once read.
     */
    @DrawableRes
    private fun getGenericUnreadIconRes(notification: Notification): Int =
            when (notification.genericContent.type) {
                "InboxMessage", "PANMessage" ->
                    R.drawable.ic_notification_message
                "BadgePending",
                "BadgeCompleted",
                "BadgeMessage" ->
                    R.drawable.ic_notification_badge
                "AddFriend" ->
                    R.drawable.ic_notification_invite
                else ->
                    R.drawable.ic_notification_announcement
            }

    @DrawableRes
    private fun getUnreadIconRes(notification: Notification): Int =
            when (notification.action) {
                "reactOnPost",
                "reactOnComment" -> R.drawable.ic_notification_hug
                "reply" -> R.drawable.ic_notification_reply
                "comment" -> R.drawable.ic_notification_comment
                "generic" -> getGenericUnreadIconRes(notification)
                else -> R.drawable.ic_notification_announcement
            }

    private fun onItemClick(v: View) {
        notification?.let(listener)
    }

    fun bindNotification(notification: Notification) {
        this.notification = notification
        // Both branches set the background and the icon, so a recycled row never keeps the
        // previous item's look.
        if (notification.read) {
            binding.notificationBackground.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.white))
            binding.notificationIcon.setImageResource(getReadIconRes(notification))
        } else {
            binding.notificationBackground.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.black_squeeze))

            binding.notificationIcon.setImageResource(getUnreadIconRes(notification))
        }
        // The text may be null for a generic notification without a message, and it is passed to
        // SpanUtil as it is.
        binding.notificationText.text = SpanUtil.fromHtml(getNotificationText(notification, itemView.resources))
    }
}
