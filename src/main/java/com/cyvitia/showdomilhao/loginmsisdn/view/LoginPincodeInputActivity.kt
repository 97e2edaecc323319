/*
 * Lets the user enter the PIN code received by SMS for a phone-number login, and hands every
 * decision to LoginPincodePresenter. onCreate passes the number and the subscription-flow flag
 * from the launch intent to the presenter. The initialize hook then wires the confirm and resend
 * controls. The presenter answers through the LoginPincodeView callbacks: show or hide the loading
 * layout, show an error message, open MainActivity, or finish with RESULT_OK. Most of these
 * callbacks wrap their view work in runOnUiThread.
 */
package com.cyvitia.showdomilhao.loginmsisdn.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ViewIds
import com.cyvitia.showdomilhao.login.LoginPincodeView
import com.cyvitia.showdomilhao.login.di.LoginPincodeStyleProvider
import com.cyvitia.showdomilhao.login.presenter.LoginPincodePresenter
import com.cyvitia.showdomilhao.main.view.MainActivity
import com.cyvitia.showdomilhao.presentation.base.view.BaseActivity
import com.cyvitia.showdomilhao.utils.hideKeyboard
import com.cyvitia.showdomilhao.utils.progress.showMainContainer
import com.cyvitia.showdomilhao.utils.progress.showProgressLayout
import com.tezzin.livegamebutton.library.LiveGameButton
import androidx.core.content.ContextCompat
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import util.view.extensions.gone
import util.view.extensions.show
import util.view.extensions.showMessage

class LoginPincodeInputActivity : BaseActivity(), LoginPincodeView {
    companion object {
        /**
         * Builds the launch intent; the two extra keys must match the ones read back in onCreate.
         */
        fun createIntent(context: Context, msisdn: Long, subscriptionFlow: Boolean): Intent {
            return Intent(context, LoginPincodeInputActivity::class.java)
                    .putExtra("EXTRA_MSISDN", msisdn)
                    .putExtra("EXTRA_IS_SUBSCRIPTION_FLOW", subscriptionFlow)
        }
    }

    // Presenter is resolved lazily from the activity's dependency container
    private val presenter: LoginPincodePresenter by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acvitity_login_pincode_input)
        // A missing number extra arrives as 0L, and a missing flag or null intent arrives as
        // false, so the presenter always gets a value.
        presenter.setMsisdn(intent.getLongExtra("EXTRA_MSISDN", 0L), isSubscriptionFlow = intent?.getBooleanExtra("EXTRA_IS_SUBSCRIPTION_FLOW", false) ?: false)
        setTransparentStatusBar()
    }

    /**
     * Uses the layout's toolbar as the action bar and shows the back arrow as its home button.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The home (back arrow) item is routed to onBackPressed, so it behaves like the system back
     * button, and the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only runs on API 21 and above, where statusBarColor exists. The translucent flag is cleared
     * and system-bar drawing is enabled because the colour is applied only under those flags.
     */
    private fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@LoginPincodeInputActivity, R.color.black_alpha_10)
            }
        }
    }

    /**
     * Overrides a BaseActivity hook; it sets up the click listeners first, then the toolbar.
     */
    override fun initialize() {
        setupListeners()
        setupToolbar()
    }

    private fun setupListeners() {
        val actionButton: LiveGameButton = findViewById(ViewIds.pincode_confirm_button)
        actionButton.setOnClickListener {
            // The PIN field is read when the button is clicked, so the presenter gets the text as
            // it is at that moment, which may be empty.
            presenter?.confirmPincode(findViewById<EditText>(ViewIds.login_pincode).text.toString())
        }
        // The resend link is looked up with a safe call, so a layout without it simply gets no
        // listener.
        findViewById<TextView>(ViewIds.login_resend_sms)?.apply {
            setOnClickListener {
                presenter?.resendSms()
            }
        }
    }

    /**
     * Shows the spinner and switches the container to its progress layout. hideLoading undoes this
     * in the reverse order.
     */
    override fun showLoading() {
        runOnUiThread {
            findViewById<ProgressBar>(ViewIds.login_progress).show()
            findViewById<FrameLayout>(ViewIds.login_progress_container).showProgressLayout()
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            findViewById<FrameLayout>(ViewIds.login_progress_container).showMainContainer()
            findViewById<ProgressBar>(ViewIds.login_progress).gone()
        }
    }

    /**
     * Starts MainActivity without calling finish, so this screen stays on the back stack.
     */
    override fun navigateToMain() {
        runOnUiThread {
            val intent = MainActivity.createIntent(this)
            startActivity(intent)
        }
    }

    /**
     * Closes the keyboard before the message is shown on the root container.
     */
    override fun showEmptyPinError() {
        hideKeyboard()
        findViewById<LinearLayout>(ViewIds.container).showMessage(R.string.msisdn_login_empty_pin_code)
    }

    override fun showInvalidPinError() {
        hideKeyboard()
        findViewById<LinearLayout>(ViewIds.container).showMessage(R.string.msisdn_login_invalid_pin_code)
    }

    /**
     * Shows the error_dialog_title string as an inline message on the container, not as a dialog.
     */
    override fun showErrorDialog() {
        hideKeyboard()
        runOnUiThread {
            findViewById<LinearLayout>(ViewIds.container).showMessage(R.string.error_dialog_title)
        }
    }

    override fun showUnexpectedError() {
        hideKeyboard()
        runOnUiThread {
            findViewById<LinearLayout>(ViewIds.container).showMessage(R.string.unexpected_error_message)
        }
    }

    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * The result is set before finish so the activity that started this one receives RESULT_OK.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The per-activity module imports the login style bindings built with this activity as
     * context, and the presenter is resolved from them.
     */
    override fun activityModule(): Kodein.Module {
        return Kodein.Module {
            import(LoginPincodeStyleProvider.provide(this@LoginPincodeInputActivity))
        }
    }
}
