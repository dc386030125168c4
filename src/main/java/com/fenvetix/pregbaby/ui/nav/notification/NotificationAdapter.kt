/*
 * Shows a list of notifications in a RecyclerView, one row per item, with each row's click passed
 * to the given listener. Each row is drawn by NotificationViewHolder.
 */
package com.fenvetix.pregbaby.ui.nav.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.api.model.Notification
import com.fenvetix.pregbaby.databinding.NotificationListRowBinding

internal class NotificationAdapter(context: Context, private val listener: (Notification) -> Unit) : RecyclerView.Adapter<NotificationViewHolder>() {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var notifications: List<Notification> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, with no diffing, even when only one item changed.
            notifyDataSetChanged()
        }

    override fun getItemCount() = notifications.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bindNotification(notifications[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(NotificationListRowBinding.inflate(inflater, parent, false), listener)
    }
}
