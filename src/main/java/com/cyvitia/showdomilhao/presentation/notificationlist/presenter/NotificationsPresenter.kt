/*
 * Loads the stored notifications for a view and handles taps on them. attachView keeps the view,
 * calls initView and starts loadNotifications. That load reads the rows on workScheduler, turns
 * each row's JSON params into a string map and delivers the list on viewScheduler.
 * onNotificationClicked sets the model's read flag at once, writes the change on workScheduler
 * without waiting, then passes the params to openWebView when they hold a "url" key. Every
 * subscription goes into one CompositeDisposable; detachView disposes them and drops the view, and
 * the view?. calls make any later callback do nothing.
 */
package com.cyvitia.showdomilhao.presentation.notificationlist.presenter

import com.cyvitia.showdomilhao.data.notification.database.NotificationEntity
import com.cyvitia.showdomilhao.presentation.notificationlist.model.NotificationViewModel
import com.cyvitia.showdomilhao.storage.local.dao.SdmDao
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * Reads the inbox from the notification table; opening a notification marks it read and opens
 * its page when its parameters carry one.
 */
class NotificationsPresenter(
        private val sdmDao: SdmDao,
        private val workScheduler: Scheduler,
        private val viewScheduler: Scheduler
) {

    interface NotificationsView {
        fun initView()
        fun showLoading()
        fun hideLoading()
        fun showEmptyState()
        fun hideEmptyState()
        fun showNotifications(notifications: List<NotificationViewModel>)
        fun addNotification(notification: NotificationViewModel)
        fun openWebView(params: Map<String, String>)
    }

    private var view: NotificationsView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: NotificationsView) {
        this.view = view
        view.initView()
        loadNotifications()
    }

    fun detachView() {
        // clear, unlike dispose, leaves the composite usable, so a later attachView can add a new
        // load to it.
        disposables.clear()
        view = null
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun onNotificationClicked(notification: NotificationViewModel) {
        // The shown model is marked read at once; the database write has no observeOn, and the
        // empty error handler drops any failure of it.
        notification.isRead = true
        addDisposable(Completable.fromAction { sdmDao.markAsRead(notification.id) }
                .subscribeOn(workScheduler)
                .subscribe({}, {}))
        if (notification.params.containsKey("url")) {
            view?.openWebView(notification.params)
        }
    }

    private fun loadNotifications() {
        view?.showLoading()
        addDisposable(Single.fromCallable { sdmDao.getNotifications().map { it.toViewModel() } }
                .subscribeOn(workScheduler)
                .observeOn(viewScheduler)
                .subscribe({ notifications ->
                    view?.hideLoading()
                    if (notifications.isEmpty()) {
                        view?.showEmptyState()
                    } else {
                        view?.hideEmptyState()
                        view?.showNotifications(notifications)
                    }
                }, {
                    // A failed read, including a params string that is not a JSON object, ends
                    // here and looks the same as an empty inbox.
                    view?.hideLoading()
                    view?.showEmptyState()
                }))
    }

    private fun NotificationEntity.toViewModel(): NotificationViewModel {
        val json = JSONObject(params)
        // Each key becomes one map entry; e.g. params {"url":"a","tab":"b"} give url to a and tab
        // to b, and onNotificationClicked then finds url.
        val values = json.keys().asSequence().associateWith { json.getString(it) }
        return NotificationViewModel(id, title, message, isRead, values)
    }
}
