/*
 * Shows a web page inside the app. Callers build the launch intent with createIntent from a string
 * map, and onCreate reads that map back to title the toolbar and load the page. The toolbar's up
 * arrow acts as the back button.
 */
package com.cyvitia.showdomilhao.webview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.cyvitia.showdomilhao.R

/**
 * Shows the page named by the "url" parameter, under the "title" parameter when there is one.
 */
class GenericWebViewActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PARAMS = "EXTRA_PARAMS"

        fun createIntent(context: Context, params: Map<String, String>): Intent =
                Intent(context, GenericWebViewActivity::class.java)
                        .putExtra(EXTRA_PARAMS, HashMap(params))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_webview)
        @Suppress("UNCHECKED_CAST")
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as? Map<String, String> ?: emptyMap()

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = params["title"] ?: ""
            setDisplayHomeAsUpEnabled(true)
        }

        findViewById<WebView>(R.id.generic_webview).apply {
            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // it to another app.
            webViewClient = WebViewClient()
            params["url"]?.let { loadUrl(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
