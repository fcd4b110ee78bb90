/*
 * Shows one web page whose URL arrives in the param_website extra. onCreate reads the extra, and
 * setupViews then installs a WebViewClient and loads the URL. Links followed inside the page are
 * handed to another app through ACTION_VIEW instead of loading in the WebView.
 */
package com.dortabex.baby.view.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.gallery.PickerActivity
import app.ui.binding.ActivityWebBinding
import com.dortabex.baby.R

class ActivityWeb : PickerActivity() {
    private lateinit var binding: ActivityWebBinding
    private var websiteUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.app_name)
        // Reads the URL before setupViews loads it. In the reverse order, the
        // empty default would be loaded.
        readIntent()
        setupViews()
    }

    override fun readIntent() {
        intent.extras?.apply {
            // If the extras or the key are missing, the URL stays an empty string.
            websiteUrl = getString("param_website", "")
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding.web.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the link. If no app can open it,
            // startActivity throws, and false lets the WebView load the link itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request == null) return false
                return try {
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        binding.web.loadUrl(websiteUrl)
    }
}
