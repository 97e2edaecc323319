/*
 * Runs the security settings screen by passing its events to a SecurityPresenterImpl, which calls
 * back through the SecurityView methods here. onCreate inflates the layout, wires the download and
 * exclusion text views to the presenter, then creates and starts it. The presenter can then set up
 * the toolbar, show a warning dialog, open a personal data flow with values from string resources,
 * or finish the screen with an OK result.
 */
package com.cyvitia.showdomilhao.presentation.security.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.drabeza.blockbuilder.privacy.flow.PersonalDataDownloadActivity
import com.drabeza.blockbuilder.privacy.flow.PersonalDataExclusionActivity
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ViewIds
import com.cyvitia.showdomilhao.mvp.security.SecurityPresenter
import com.cyvitia.showdomilhao.mvp.security.SecurityView
import com.cyvitia.showdomilhao.mvp.security.impl.SecurityPresenterImpl

class SecurityActivity : AppCompatActivity(), SecurityView {

    /**
     * Builds an explicit intent for this screen that carries no extras.
     */
    companion object Navigator {
        fun createIntent(context: Context): Intent {
            return Intent(context, SecurityActivity::class.java)
        }
    }

    /**
     * Assigned in onCreate. The click listeners read it only when a click happens, so binding them
     * before the assignment still reaches the presenter.
     */
    private lateinit var presenter: SecurityPresenter


    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_security)

        bindClickListeners()

        presenter = SecurityPresenterImpl(this)
        presenter.start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow goes to the presenter, but true is returned for every item, so no menu
        // item is passed on.
        if (item.itemId == android.R.id.home) {
            presenter.onHomeSelected()
        }
        return true
    }
    //endregion

    private fun bindClickListeners() {
        // If the view is missing from the layout, no listener is set and taps on it do nothing.
        findViewById<TextView>(ViewIds.security_download)?.let {
            it.setOnClickListener {
                presenter.onDownloadClicked()
            }
        }

        findViewById<TextView>(ViewIds.security_exclusion)?.let {
            it.setOnClickListener {
                presenter.onExclusionClicked()
            }
        }
    }

    //region SecurityView implementation
    override fun setupToolbar() {
        // The support action bar is set only when a toolbar is found; if supportActionBar is null,
        // the block below is skipped.
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle(R.string.settings_security)
        }
    }

    override fun finishWithResult() {
        // Returns RESULT_OK with an empty intent, so the caller gets no extras.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showExclusionWarning() {
        AlertDialog.Builder(this)
                .setTitle(R.string.settings_personal_data_exclusion)
                .setMessage(R.string.settings_personal_data_exclusion_login_warning)
                .setPositiveButton(R.string.settings_personal_data_ok, ExclusionWarningDismissListener)
                .create()
                .show()
    }

    override fun openDataExclusion() {
        // The four string resources are passed by position, so their order here decides which
        // argument gets each value.
        startActivity(PersonalDataExclusionActivity
                .createIntent(this,
                        getString(R.string.zendesk_url),
                        getString(R.string.zendesk_app_id),
                        getString(R.string.zendesk_client_id),
                        getString(R.string.app_name))
        )
    }

    override fun showDownloadWarning() {
        AlertDialog.Builder(this)
                .setTitle(R.string.settings_personal_data_download)
                .setMessage(R.string.settings_personal_data_download_login_warning)
                .setPositiveButton(R.string.settings_personal_data_ok, DownloadWarningDismissListener)
                .create()
                .show()
    }

    override fun openDataDownload() {
        startActivity(PersonalDataDownloadActivity
                .createIntent(this,
                        getString(R.string.zendesk_url),
                        getString(R.string.zendesk_app_id),
                        getString(R.string.zendesk_client_id),
                        getString(R.string.app_name))
        )
    }
    //endregion
}
