/*
 * Entry screen shown before sign-in, with two choices. The connect button opens phone-number
 * login. The visitor button opens the main screen directly. Its intent clears the existing task,
 * so this screen becomes the root.
 */
package com.cyvitia.showdomilhao.presentation.prelogin.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.ViewIds
import com.cyvitia.showdomilhao.loginmsisdn.view.LoginPhoneInputActivity
import com.cyvitia.showdomilhao.presentation.base.view.BaseActivity
import com.cyvitia.showdomilhao.main.view.MainActivity
import com.tezzin.livegamebutton.library.LiveGameButton

class PreLoginActivity : BaseActivity() {
    companion object Navigator {
        /**
         * NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
         * pressing back from here leaves the app.
         */
        fun createIntent(context: Context): Intent =
                Intent(context, PreLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_login)

        // The safe calls mean that if the layout lacks either button, its action is simply not
        // wired.
        findViewById<LiveGameButton>(ViewIds.button_connect)?.setOnClickListener { openLoginScreen() }
        findViewById<Button>(ViewIds.button_visitor)?.setOnClickListener { openMainScreen() }
    }

    private fun openMainScreen() =
            startActivity(MainActivity.createIntent(this))

    private fun openLoginScreen() =
            startActivity(LoginPhoneInputActivity.createIntent(this))
}
