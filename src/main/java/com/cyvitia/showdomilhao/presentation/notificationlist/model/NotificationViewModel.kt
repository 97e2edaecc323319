package com.cyvitia.showdomilhao.presentation.notificationlist.model

/**
 * A notification of the inbox as the list shows it.
 */
data class NotificationViewModel(
        val id: Long,
        val title: String,
        val message: String,
        var isRead: Boolean,
        val params: Map<String, String>
)
