package com.cyvitia.showdomilhao.presentation.subscription.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.material.snackbar.Snackbar
import com.drabeza.blockbuilder.core.extensions.showToast
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ViewIds
import com.cyvitia.showdomilhao.loginmsisdn.view.LoginPhoneInputActivity
import com.cyvitia.showdomilhao.presentation.base.view.BaseActivity
import com.cyvitia.showdomilhao.presentation.subscription.presenter.SubscriptionPresenter
import com.cyvitia.showdomilhao.toolkit.widget.WrapContentViewPager
import h.h.b.d
import r.b.a.a0
import r.b.a.e0
import r.b.a.k_2
import r.b.a.m_2

class SubscriptionActivity : BaseActivity(), SubscriptionPresenter.SubscriptionView {

    private val presenterDelegate =
        m_2.a(this, e0.c(SubscriptionPresenterType()), null).b(this, SubscriptionActivity::presenter)

    private val presenter: SubscriptionPresenter
        get() = presenterDelegate.value

    override fun getDiConfig(): k_2.h_2? {
        return k_2.h_2 {
            i(subscriptionActivityModule())
        }
    }

    companion object SubscriptionLauncher {

        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionActivity::class.java)
        }
    }

    override fun initViews() {
        bindButtons()
        // The pager is optional in the layout; if it is absent, no adapter is set and the buttons
        // still work.
        findViewById<WrapContentViewPager>(ViewIds.subscription_view_pager)?.apply {
            adapter = SubscriptionPagerAdapter()
        }
    }

    private fun purchaseSubscription() {
        presenter.startPurchase(this)
    }

    private fun bindButtons() {

        findViewById<ImageView>(ViewIds.subscription_close)?.apply {
            setOnClickListener { presenter.onCloseClicked() }
        }

        findViewById<Button>(ViewIds.subscription_action_button)?.apply {
            setOnClickListener {
                presenter.onActionClicked(
                    this@SubscriptionActivity
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 3151 is the request code used by requestPhoneLogin; only that login result is handled
        // here.
        if (requestCode == 3151) {

            // A successful phone login continues straight into the purchase; any other result,
            // including back, is reported as a cancelled login.
            if (resultCode == Activity.RESULT_OK) {
                purchaseSubscription()
            } else {
                presenter.onLoginCancelled()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        presenter.attachView(this)
    }

    override fun onSubscriptionCreated() {
        showCreatedAndFinish()
    }

    /**
     * Both success paths show a toast and finish, returning to whichever screen opened the
     * subscription.
     */
    override fun onSubscriptionRestored() {
        showToast(R.string.subscription_restored_successfully)
        finish()
    }

    private fun showCreatedAndFinish() {
        showToast(R.string.subscription_created_successfully)
        finish()
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun requestPhoneLogin() {
        val intent = LoginPhoneInputActivity.createIntent(this)
        startActivityForResult(intent, 3151)
    }

    /**
     * The action button is swapped out for the progress bar while loading so it cannot be tapped
     * twice; hideLoading reverses the order.
     */
    override fun showLoading() {
        findViewById<Button>(ViewIds.subscription_action_button)?.apply { d.a(this) }
        findViewById<ProgressBar>(ViewIds.subscription_loading)?.apply { d.h(this) }
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIds.subscription_loading)?.apply { d.f(this) }
        findViewById<Button>(ViewIds.subscription_action_button)?.apply { d.h(this) }
    }

    override fun showCreationError() {
        // Anchored on the action button, so the layout must contain it or the snackbar has no view
        // to attach to.
        Snackbar.make(findViewById<Button>(ViewIds.subscription_action_button), R.string.subscription_error_creating_subscription, Snackbar.LENGTH_LONG).show()
    }

    class SubscriptionPresenterType : a0<SubscriptionPresenter>()
}
