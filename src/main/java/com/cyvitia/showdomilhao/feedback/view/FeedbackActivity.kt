/*
 * Hosts the feedback form fragment in a screen with an up-navigating toolbar. onCreate sets the
 * layout, builds a presenter with this activity as its view, calls initialize, and adds the form
 * fragment. setupToolbar and closeFeedback are FeedbackView callbacks, so the presenter drives
 * toolbar setup and closing. The up button is routed to the presenter rather than closing the
 * screen directly.
 */
package com.cyvitia.showdomilhao.feedback.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.feedbackmvp.FeedbackPresenter
import com.cyvitia.showdomilhao.feedbackmvp.FeedbackView
import com.cyvitia.showdomilhao.feedbackmvp.presenter.FeedbackPresenterImpl
import core.ui.screens.feedback.form.FeedbackFragment

import core.ui.extensions.FragmentExtensions

class FeedbackActivity: AppCompatActivity(), FeedbackView {

    private lateinit var presenter: FeedbackPresenter

    /**
     * A non-null state bundle becomes the fragment's arguments. onCreate always passes null, so
     * the form gets none. The fragment's simple class name is its tag.
     */
    private fun addFragment(fragment: Fragment, frameId: Int, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            fragment.arguments = savedInstanceState
        }
        FragmentExtensions.addFragment(supportFragmentManager, frameId, fragment, fragment.javaClass.simpleName)
    }

    override fun closeFeedback() {
        // Sets RESULT_OK with an empty intent, so a caller that started this screen for a result
        // sees success.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun setupToolbar() {
        // The toolbar becomes the action bar only if the layout has one; the up-button calls use
        // safe calls in case there is no action bar.
        findViewById<Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        presenter = FeedbackPresenterImpl(this)
        presenter.initialize()
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, and adding another would create a duplicate.
        if (savedInstanceState == null) {
            addFragment(FeedbackFragment(), R.id.container, null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter.onCloseRequested()
            }
            else -> {
                // no-op
            }
        }
        // Returns true for every item, so even items that are not handled are consumed here.
        return true
    }

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, FeedbackActivity::class.java)
    }
}
