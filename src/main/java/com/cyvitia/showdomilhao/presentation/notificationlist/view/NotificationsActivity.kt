/*
 * Screen that lists notifications, acting as the passive view of NotificationsPresenter. onCreate
 * attaches it to the presenter, and later detaches it in onDestroy. The presenter calls back
 * through the view methods to set up the screen, toggle the loading and empty panels, and append
 * or replace rows in the adapter. Row clicks flow from the adapter's click subject back into the
 * presenter, and the presenter can answer by asking this screen to open a web page built from
 * string parameters.
 */
package com.cyvitia.showdomilhao.presentation.notificationlist.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ViewIds
import com.cyvitia.showdomilhao.presentation.base.view.BaseActivity
import com.cyvitia.showdomilhao.presentation.notificationlist.adapter.NotificationAdapter
import com.cyvitia.showdomilhao.presentation.notificationlist.di.notificationListModule
import com.cyvitia.showdomilhao.presentation.notificationlist.model.NotificationViewModel
import com.cyvitia.showdomilhao.presentation.notificationlist.presenter.NotificationsPresenter
import com.cyvitia.showdomilhao.webview.view.GenericWebViewActivity
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import util.view.extensions.gone
import util.view.extensions.show

class NotificationsActivity : BaseActivity(), NotificationsPresenter.NotificationsView {
    /**
     * Builds a plain explicit intent with no extras or flags, so the screen stacks on top of its
     * caller.
     */
    companion object Navigator {
        fun createIntent(context: Context) : Intent
                = Intent(context, NotificationsActivity::class.java)
    }

    /**
     * Both fields are resolved lazily by type through Kodein on first access, from the bindings
     * that activityModule imports.
     */
    private val presenter: NotificationsPresenter by instance()
    private val adapter: NotificationAdapter by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        // Attaches after setContentView, so any callback the presenter makes finds the inflated
        // views.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate, so the presenter holds no reference to a destroyed
        // screen.
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the toolbar's up arrow enabled in setUpToolbar, and it acts as back;
        // the superclass result is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Appends a single row, whereas showNotifications replaces the whole list through updateItems.
     */
    override fun addNotification(notification: NotificationViewModel) {
        adapter.addItem(notification)
    }

    override fun openWebView(params: Map<String, String>) {
        startActivity(GenericWebViewActivity.createIntent(this, params))
    }

    /**
     * Each panel is looked up on every call, and the safe call makes a missing view a no-op.
     */
    override fun showLoading() {
        findViewById<FrameLayout>(ViewIds.notifications_loading)?.show()
    }

    override fun showEmptyState() {
        findViewById<LinearLayout>(ViewIds.notifications_empty_state)?.show()
    }

    override fun hideLoading() {
        findViewById<FrameLayout>(ViewIds.notifications_loading)?.gone()
    }

    override fun hideEmptyState() {
        findViewById<LinearLayout>(ViewIds.notifications_empty_state)?.gone()
    }

    override fun showNotifications(notifications: List<NotificationViewModel>) {
        adapter.updateItems(notifications)
    }

    /**
     * Sets the toolbar title and then wires the recycler, which also starts relaying row clicks to
     * the presenter.
     */
    override fun initView() {
        val title =  getString(R.string.notification_title)
        setUpToolbar(title)
        setUpRecycler()
    }

    private fun setUpRecycler() {
        findViewById<RecyclerView>(ViewIds.notification_recycler)?.apply {
            // Vertical list that is not reversed, so the first item appears at the top.
            layoutManager = LinearLayoutManager(this@NotificationsActivity, LinearLayoutManager.VERTICAL, false)
        }
        findViewById<RecyclerView>(ViewIds.notification_recycler).adapter = adapter
        // The click subscription is handed to the presenter so it is disposed with it
        presenter.addDisposable(adapter.onItemClickSubject.subscribe {
            presenter.onNotificationClicked(it)
        })
    }

    // Dependencies of this screen come from the notification list module
    override fun activityModule(): Kodein.Module =
            Kodein.Module {
        import(notificationListModule())
    }

    private fun setUpToolbar(title: String) {
        // The toolbar must become the support action bar before supportActionBar can be configured
        // below.
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.apply {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }
}
