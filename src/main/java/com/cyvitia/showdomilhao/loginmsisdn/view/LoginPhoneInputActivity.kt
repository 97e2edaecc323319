/*
 * Collects a phone number and acceptance of the terms of use, then passes them to a login
 * presenter. onCreate sets the layout, creates the presenter, gives it the subscription flag from
 * the intent, and styles the status bar. Button, terms link, toolbar and phone formatting are set
 * up only when the presenter calls initialize. The presenter answers through the message
 * callbacks, the loading toggles and openPincodeScreen. If the pincode screen was opened for a
 * result and returns OK, this screen also finishes with OK.
 */
package com.cyvitia.showdomilhao.loginmsisdn.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.drabeza.blockbuilder.privacy.providePrivacyModule
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.loginmvp.LoginPresenter
import com.cyvitia.showdomilhao.loginmvp.LoginView
import com.cyvitia.showdomilhao.loginmvp.presenter.LoginPresenterImpl
import com.cyvitia.showdomilhao.common.input.PhoneNumberTextWatcher
import com.cyvitia.showdomilhao.utils.ActivityUtils
import com.cyvitia.showdomilhao.utils.view.ProgressContainerUtils


import java.lang.ref.WeakReference

import core.ui.extensions.ViewExtensions

class LoginPhoneInputActivity : AppCompatActivity(), LoginView {

	/**
	 * Assigned in onCreate. The click handlers use safe calls, so they do nothing while it is
	 * null.
	 */
	private var presenter: LoginPresenter? = null

	/**
	 * Each of these getters calls findViewById on every access; no view is cached.
	 */
	private val login_msisdn get() = findViewById<EditText>(R.id.login_msisdn)
	private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
	private val login_description get() = findViewById<TextView>(R.id.login_description)
	private val msisdn_confirm_button get() = findViewById<View>(R.id.msisdn_confirm_button)
	private val subscribe_terms_of_use_checkbox get() = findViewById<CheckBox>(R.id.subscribe_terms_of_use_checkbox)
	private val subscribe_terms_of_use_checkbox_text get() = findViewById<TextView>(R.id.subscribe_terms_of_use_checkbox_text)
	private val login_progress get() = findViewById<ProgressBar>(R.id.login_progress)
	private val login_progress_container get() = findViewById<FrameLayout>(R.id.login_progress_container)

	/**
	 * Runs the four setup steps in order when the presenter asks.
	 */
	override fun initialize() {
		setupConfirmButton()
		setupTermsLink()
		setupToolbar()
		setupPhoneInput()
	}

	private fun setupPhoneInput() {
		// The watcher holds the field only through a weak reference, so it does not keep the view
		// alive.
		login_msisdn.addTextChangedListener(
			PhoneNumberTextWatcher(WeakReference(login_msisdn)))
	}

	private fun setupToolbar() {
		setSupportActionBar(toolbar)
		supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// 5824 is the request code used when the pincode screen is opened for a result
		if (requestCode == 5824 && resultCode == Activity.RESULT_OK) {
			finishWithSuccess()
		}
	}

	override fun showSubscriptionSummary() {
		login_description?.setText(R.string.msisdn_login_summary_subscription)
	}

	private fun getSanitizedPhoneNumber(): String {
		val phoneNumber = login_msisdn.text.toString()
		// Strips every non-digit. For example, "(11) 98765-4321" becomes "11987654321", and empty
		// input gives "".
		return phoneNumber.replace(phoneNonDigitPattern, "")
	}

	private fun finishWithSuccess() {
		setResult(Activity.RESULT_OK)
		finish()
	}

	private fun setupConfirmButton() {
		msisdn_confirm_button?.setOnClickListener {
			// The checkbox state is read at click time; whether the number and consent are valid
			// is left to the presenter.
			presenter?.onConfirmClicked(getSanitizedPhoneNumber(), subscribe_terms_of_use_checkbox.isChecked)
		}
	}

	private fun setupTermsLink() {
		val termsSb = SpannableStringBuilder(getString(R.string.subscription_terms_agreement_start))
		termsSb.append(" ")
		termsSb.append(getString(R.string.subscription_terms_agreement))
		termsSb.setSpan(object: ClickableSpan() {
			override fun onClick(view: View) {
				presenter?.onTermsLinkClicked()
			}
		}, termsSb.length - getString(R.string.subscription_terms_agreement).length,
				termsSb.length, 0)

		// LinkMovementMethod is needed for the ClickableSpan to receive taps.
		subscribe_terms_of_use_checkbox_text.movementMethod = LinkMovementMethod.getInstance()
		subscribe_terms_of_use_checkbox_text.setText(termsSb, TextView.BufferType.SPANNABLE)
	}

	private fun setupStatusBar() {
		// statusBarColor exists only from API 21. Translucency is cleared and system-bar
		// backgrounds are enabled so the color shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = ContextCompat.getColor(this, R.color.black_alpha_10)
		}
	}

	/**
	 * Each message callback hides the keyboard first, then shows the text on the container layout.
	 */
	override fun showInvalidPhoneMessage() {
		ActivityUtils.hideKeyboard(this)
		val container = findViewById<LinearLayout>(R.id.container)
		ViewExtensions.showMessage(container, R.string.msisdn_login_invalid_phone_message)
	}

	override fun showEmptyPhoneMessage() {
		ActivityUtils.hideKeyboard(this)
		val container = findViewById<LinearLayout>(R.id.container)
		ViewExtensions.showMessage(container, R.string.msisdn_login_empty_phone_message)
	}

	override fun showTermsNotAcceptedMessage() {
		ActivityUtils.hideKeyboard(this)
		val container = findViewById<LinearLayout>(R.id.container)
		ViewExtensions.showMessage(container, R.string.subscription_need_to_accept_terms_of_use)
	}

	/**
	 * Shows the same inline message as the other callbacks, using the error title string.
	 */
	override fun showErrorDialog() {
		ActivityUtils.hideKeyboard(this)
		val container = findViewById<LinearLayout>(R.id.container)
		ViewExtensions.showMessage(container, R.string.error_dialog_title)
	}

	override fun showUnexpectedError() {
		ActivityUtils.hideKeyboard(this)
		val container = findViewById<LinearLayout>(R.id.container)
		ViewExtensions.showMessage(container, R.string.unexpected_error_message)
	}

	override fun openTermsOfUse() {
		// Opens the URL from the privacy module with ACTION_VIEW. startActivity throws if no app
		// can handle it.
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(providePrivacyModule().getTermsOfUseUrl())))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.acvitity_login_phone_input)
		presenter = LoginPresenterImpl(this)
		// A missing extra means false, so plain login mode is the default.
		presenter?.setSubscriptionMode(intent?.getBooleanExtra("EXTRA_USE_SUBSCRIPTION_MESSAGE", false) ?: false)
		setupStatusBar()
	}

	/**
	 * Only the for-result path uses request code 5824, which lets onActivityResult finish this
	 * screen. Otherwise this screen stays in the back stack.
	 */
	override fun openPincodeScreen(sessionId: Long, forResult: Boolean) {
		val intent = LoginPincodeInputActivity.createIntent(this, sessionId, forResult)
		if (!forResult) {
			startActivity(intent)
		} else {
			startActivityForResult(intent, 5824)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The up arrow behaves like the back button; the event still goes on to super.
			android.R.id.home -> onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Loading shows both the progress bar and its container, and hideLoading hides both.
	 */
	override fun showLoading() {
		ViewExtensions.show(login_progress)
		ProgressContainerUtils.showProgressContainer(login_progress_container)
	}

	override fun hideLoading() {
		ViewExtensions.hide(login_progress)
		ProgressContainerUtils.hideProgressContainer(login_progress_container)
	}

	/**
	 * Returns null before onCreate has run.
	 */
	fun getPresenter(): LoginPresenter? {
		return presenter
	}

	companion object {

		/**
		 * "[^0-9]*" also matches empty runs, which is harmless when replacing with "".
		 */
		private val phoneNonDigitPattern = "[^0-9]*".toRegex()

		fun createIntent(context: Context): Intent {
			return Intent(context, LoginPhoneInputActivity::class.java)
		}

		/**
		 * Adds the extra that onCreate reads to put the presenter in subscription mode.
		 */
		fun createSubscriptionIntent(context: Context): Intent {
			return createIntent(context)
				.putExtra("EXTRA_USE_SUBSCRIPTION_MESSAGE", true)
		}
	}
}
