/*
 * Runs the subscription screen and its purchase flow through an injected SubscriptionPresenter.
 * onCreate sets the layout and attaches the view. initialize binds the close and action buttons
 * and fills the pager, and button clicks go straight to the presenter. When the presenter asks for
 * a phone login, the result under request code 3151 either starts the purchase or reports the
 * cancellation. Presenter callbacks toggle loading, show an error Snackbar, or show a toast and
 * finish on a created or restored subscription.
 */
package com.cyvitia.showdomilhao.presentation.subscription.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.support.design.widget.Snackbar
import com.drabeza.blockbuilder.core.extensions.showToast
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ViewIds
import com.cyvitia.showdomilhao.loginmsisdn.view.LoginPhoneInputActivity
import com.cyvitia.showdomilhao.presentation.base.view.BaseActivity
import com.cyvitia.showdomilhao.presentation.subscription.presenter.SubscriptionPresenter
import com.cyvitia.showdomilhao.toolkit.widget.WrapContentViewPager
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import util.view.extensions.gone
import util.view.extensions.hide
import util.view.extensions.show

class SubscriptionActivity : BaseActivity(), SubscriptionPresenter.SubscriptionView {

    /**
     * Resolved by Kodein from the container that includes activityModule; the delegate fetches the
     * instance on first access, not at construction.
     */
    private val presenter: SubscriptionPresenter by instance()

    override fun activityModule(): Kodein.Module? {
        return Kodein.Module {
            import(subscriptionActivityModule())
        }
    }

    companion object SubscriptionLauncher {

        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionActivity::class.java)
        }
    }

    override fun initialize() {
        bindButtons()
        // findViewById with ?.apply means a layout lacking this id is skipped silently instead of
        // throwing; the same holds for each lookup below.
        findViewById<WrapContentViewPager>(ViewIds.subscription_view_pager)?.apply {
            adapter = SubscriptionPagerAdapter()
        }
    }

    /**
     * Reached only after a successful phone login in onActivityResult, and passes this activity to
     * the presenter.
     */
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

        // 3151 pairs with requestPhoneLogin, and other request codes are ignored. RESULT_OK starts
        // the purchase, while any other result, including RESULT_CANCELED from a back press, goes
        // to onLoginCancelled.
        if (requestCode == 3151) {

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
     * Restoring and creating end the same way, with a toast and finish, and differ only in the
     * message.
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

    override fun showLoading() {
        // The action button is swapped for the progress bar. hideLoading reverses the swap and
        // removes the progress bar with gone().
        findViewById<Button>(ViewIds.subscription_action_button)?.apply { hide() }
        findViewById<ProgressBar>(ViewIds.subscription_loading)?.apply { show() }
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(ViewIds.subscription_loading)?.apply { gone() }
        findViewById<Button>(ViewIds.subscription_action_button)?.apply { show() }
    }

    override fun showCreationError() {
        // Snackbar.make uses the action button as its anchor view to find a parent for the
        // message, which stays for LENGTH_LONG.
        Snackbar.make(findViewById<Button>(ViewIds.subscription_action_button), R.string.subscription_error_creating_subscription, Snackbar.LENGTH_LONG).show()
    }
}
