package com.pelmenix.ludocricke

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

class ReferrerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // A client of its own keeps followed links inside this WebView
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                    .putString(pref_Link, url).apply()
            }
        }
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(ex_Link) ?: "")
    }
}
