/*
 * Shows the splash screen, starts app-wide services and decides where the user goes next. onCreate
 * inflates the layout, enqueues a one-time local push work request, attaches this view to the
 * presenter and stores the ads controller, whose pause and resume then follow onPause and
 * onResume. Every onPostResume clears the caches and starts the startup tasks again. handleLaunch
 * reports the launch and, after a delay set by a resource, calls the presenter's push-with-URL,
 * first-run or returning-user branch. The presenter calls back into the navigation methods here,
 * and the privacy screen's result returns through onActivityResult.
 */
package com.cyvitia.showdomilhao.presentation.splash.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.drabeza.blockbuilder.privacy.flow.PrivacyActivity
import com.cyvitia.showdomilhao.AppApplication
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ads.AdsController
import com.cyvitia.showdomilhao.core.cache.ConfigCache
import com.cyvitia.showdomilhao.core.cache.GameCache
import com.cyvitia.showdomilhao.core.cache.RankingCache
import com.cyvitia.showdomilhao.core.cache.SessionCache
import com.cyvitia.showdomilhao.core.cache.UserCache
import com.cyvitia.showdomilhao.core.startup.AdsStartupTask
import com.cyvitia.showdomilhao.core.startup.AnalyticsStartupTask
import com.cyvitia.showdomilhao.core.startup.ConfigStartupTask
import com.cyvitia.showdomilhao.core.startup.CrashStartupTask
import com.cyvitia.showdomilhao.core.startup.PushStartupTask
import com.cyvitia.showdomilhao.core.startup.RemoteStartupTask
import com.cyvitia.showdomilhao.core.startup.SessionStartupTask
import com.cyvitia.showdomilhao.core.startup.SplashStartupTask
import com.cyvitia.showdomilhao.core.startup.UserStartupTask
import com.cyvitia.showdomilhao.data.worker.LocalPushPeriodicWorker
import com.cyvitia.showdomilhao.helper.analytics.AnalyticsTracker
import com.cyvitia.showdomilhao.helper.preferences.PreferencesStore
import com.cyvitia.showdomilhao.onboarding.view.OnboardingActivity
import com.cyvitia.showdomilhao.presentation.base.view.BaseActivity
import com.cyvitia.showdomilhao.presentation.main.view.MainActivity
import com.cyvitia.showdomilhao.presentation.prelogin.view.PreLoginActivity
import com.cyvitia.showdomilhao.presentation.splash.di.splashActivityModule
import com.cyvitia.showdomilhao.presentation.splash.presenter.SplashPresenter
import com.cyvitia.showdomilhao.webview.view.GenericWebViewActivity
import r.b.a.a0
import r.b.a.e0
import r.b.a.k_2
import r.b.a.m_2

class SplashActivity : BaseActivity(), SplashPresenter.SplashView {

    /**
     * Built once when the activity is constructed, from a SplashPresenterType instance; the
     * presenter property below reads presenterDelegate.value on every access.
     */
    private val presenterDelegate =
        m_2.a(this, e0.c(SplashPresenterType()), null).b(this, SplashActivity::presenter)

    private val presenter: SplashPresenter
        get() = presenterDelegate.value

    /**
     * Null until onCreate assigns it, so onPause and onResume use safe calls and skip the call
     * while it is unset.
     */
    private var lifecycleHelper: AdsController? = null

    override fun getDiConfig(): k_2.h_2? {
        return k_2.h_2 {
            i(splashActivityModule())
        }
    }

    companion object SplashLauncher {

        /**
         * Creates a intent to launch [SplashActivity]
         *
         * @param context used to create the intent
         * @param pushId if you want to deals with a push clicked, send the push identification number
         * @param openedByPushClick true to be deal as a push click, false to open normally
         * @param urlParams url queries
         */
        fun createIntent(
            context: Context,
            pushId: Int? = null,
            openedByPushClick: Boolean = false,
            urlParams: Map<String, String> = emptyMap()
        ): Intent {
            // Extras are added only for a push click. A plain launch carries none, so handleLaunch
            // reads EXTRA_URL_OPEN as false and goes to the first-run or returning-user check.
            return Intent(context, SplashActivity::class.java).apply {
                if (openedByPushClick) {
                    // urlParams is copied into a HashMap because putExtra needs a Serializable and
                    // the Map interface is not one. For example, mapOf("id" to "7") travels as a
                    // HashMap and is read back by getSerializableExtra in handleLaunch.
                    putExtra(EXTRA_URL_OPEN, true)
                        .putExtra(EXTRA_URL_PARAMS, HashMap(urlParams))
                        .putExtra(EXTRA_PUSH_ID, pushId)
                }
            }
        }

        /**
         * These keys are shared by createIntent and handleLaunch, so renaming one side alone makes
         * the push data unreadable.
         */
        const val EXTRA_URL_OPEN = "open_url"
        const val EXTRA_URL_PARAMS = "url_params"
        const val EXTRA_PUSH_ID = "push_id"
    }

    private fun startRevMob() {
        t.a.a.a.a.a(this, getString(R.string.revmob_app_id))
    }

    override fun initServices() {
        startRevMob()
        AnalyticsTracker.trackAppOpen()
    }

    override fun navigateToOnboarding() {
        startActivity(OnboardingActivity.createIntent(this))
    }

    override fun openPrivacyPolicy() {
        // Request code 5345 is matched in onActivityResult, which reports acceptance to the
        // presenter.
        startActivityForResult(PrivacyActivity.createIntent(this, "2.5.4"), 5345)
    }

    override fun openWebView(params: Map<String, String>) {
        startActivity(GenericWebViewActivity.createIntent(this, params, false, true))
    }

    override fun handleLaunch() {
        // Both flags default to false when their extra is absent. do_not_log skips only the
        // onLaunch report, and the delayed routing below still runs.
        val isPushWithUrl = intent.getBooleanExtra(SplashLauncher.EXTRA_URL_OPEN, false)
        val doNotLog = intent.getBooleanExtra("do_not_log", false)
        if (!doNotLog) {
            presenter.onLaunch(intent.getBooleanExtra("opened_by_push", false), isPushWithUrl)
        }

        // Handler() binds to the looper of the thread calling handleLaunch. Routing waits for the
        // splash_timeout_in_milliseconds resource, so with a value of 2000 the presenter is called
        // about two seconds later.
        Handler().postDelayed({
            if (isPushWithUrl) {
                // Bundle.getInt returns 0 when the push id extra is missing. The safe calls yield
                // null only when the intent or its extras are null.
                val pushId = intent?.extras?.getInt(SplashLauncher.EXTRA_PUSH_ID)
                val queryParams = intent?.getSerializableExtra(SplashLauncher.EXTRA_URL_PARAMS)
                presenter.onPushWithUrl(pushId, queryParams as Map<String, String>)
            } else {

                val preferencesStore = PreferencesStore.getInstance()
                if (preferencesStore.getValue(PreferencesStore.Key.FIRST_RUN, null) != null) {
                    presenter.onFirstRun()
                } else {
                    presenter.onReturningUser()
                }
            }
        }, resources.getInteger(R.integer.splash_timeout_in_milliseconds).toLong())
    }

    override fun setupStartButton() {

        // The presenter is notified only after the button is visible and already has its click
        // listener.
        findViewById<View>(R.id.start_button).also { btn ->
            btn.visibility = View.VISIBLE
            btn.setOnClickListener {
                goToPreLogin()
            }
        }

        presenter.onStartButtonShown()
    }

    private fun goToPreLogin() {
        val intent = PreLoginActivity.createIntent(this)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked, so any return under request 5345 calls
        // onPrivacyAccepted. Other request codes are ignored.
        when (requestCode) {
            5345 -> presenter.onPrivacyAccepted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before attachView, so views such as start_button already exist if the
        // presenter calls back while attaching.
        setContentView(R.layout.activity_splash)
        scheduleLocalPush()
        presenter.attachView(this)
        lifecycleHelper = AppApplication.adsController()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper?.pause()
    }

    override fun onPostResume() {
        // onPostResume runs after every resume, not only the first. The caches are therefore
        // cleared and every startup task is started again each time this screen returns to the
        // foreground.
        super.onPostResume()
        startSdkServices()
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper?.resume()
    }

    override fun openMain() {
        // Starts a copy of the intent from MainActivity.createIntent, made with the Intent copy
        // constructor. This screen is not finished here.
        startActivity(
            Intent(
                MainActivity.createIntent(this)
            )
        )
    }

    private fun startSdkServices() {
        // resetCaches runs first, so every cache it lists is empty before any startup task starts.
        // The tasks then start one after another in this order.
        resetCaches()
        PushStartupTask.start()
        AdsStartupTask.start()
        RemoteStartupTask.start()
        CrashStartupTask.start()
        SessionStartupTask.start()
        AnalyticsStartupTask.start()
        ConfigStartupTask.start()
        SplashStartupTask.start()
        UserStartupTask.start()
    }

    private fun resetCaches() {
        SessionCache.clear()
        UserCache.clear()
        GameCache.clear()
        RankingCache.clear()
        ConfigCache.clear()
    }

    private fun scheduleLocalPush() {
        // A one-time request, not a periodic one, is enqueued each time this runs, with plain
        // enqueue and no unique name. Each onCreate, including a recreation, therefore queues a
        // separate run.
        val oneTimeRequest = OneTimeWorkRequest.Builder(LocalPushPeriodicWorker::class.java).build()
        WorkManager.getInstance(this).enqueue(oneTimeRequest)
    }

    /**
     * Empty subclass of a0; an instance is passed to e0.c when presenterDelegate is built.
     */
    class SplashPresenterType : a0<SplashPresenter>()
}
