/*
 * Keeps its own list of notifications, with new ones inserted at the top, and binds each to a row
 * showing the title, the message and a bold or normal title. Taps are pushed to a PublishSubject.
 * The tapped row is then redrawn, so any change a subscriber makes to the item during onNext, such
 * as isRead, shows at once.
 */
package com.cyvitia.showdomilhao.presentation.notificationlist.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.presentation.notificationlist.model.NotificationViewModel
import io.reactivex.subjects.PublishSubject

/**
 * The inbox rows; an unread notification shows its title in bold. A tapped row is emitted on
 * [onItemClickSubject].
 */
class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * A PublishSubject delivers only the taps made after a subscriber joins; earlier taps are
     * lost.
     */
    val onItemClickSubject: PublishSubject<NotificationViewModel> = PublishSubject.create()

    private val items = mutableListOf<NotificationViewModel>()

    fun addItem(notification: NotificationViewModel) {
        // Index 0 puts the newest item at the top, and notifyItemInserted animates just that row.
        items.add(0, notification)
        notifyItemInserted(0)
    }

    fun updateItems(notifications: List<NotificationViewModel>) {
        // Replaces the whole list with the given entries without keeping the caller's list;
        // notifyDataSetChanged redraws every row.
        items.clear()
        items.addAll(notifications)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = items[position]
        holder.title.text = notification.title
        holder.title.setTypeface(null, if (notification.isRead) Typeface.NORMAL else Typeface.BOLD)
        holder.message.text = notification.message
        // The listener captures this row's item, and adapterPosition is read at tap time, so a row
        // that has moved since binding still refreshes at its current place.
        holder.itemView.setOnClickListener {
            onItemClickSubject.onNext(notification)
            notifyItemChanged(holder.adapterPosition)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notification_title)
        val message: TextView = view.findViewById(R.id.notification_message)
    }
}
