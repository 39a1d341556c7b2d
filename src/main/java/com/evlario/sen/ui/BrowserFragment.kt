/*
 * Hosts a WebView, built in code, as the fragment's whole view, with JavaScript and DOM storage on
 * and a plain WebViewClient so that links load in the same view. On first creation it loads
 * whatever URL the subclass returns from the suspend getUrl. When a saved state exists, it
 * restores the WebView's history instead. The webView reference is valid only between onCreateView
 * and onDestroyView.
 */
package com.evlario.sen.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import kotlinx.coroutines.launch

/**
 * Shows a web page inside the app; the page's links open in the same view. Subclasses say which
 * URL ([getUrl]) and under which name the screen is tracked.
 */
abstract class BrowserFragment : Fragment() {
    abstract val analyticsManager: AnalyticsManager
    abstract val dynamicIdentifier: String

    abstract suspend fun getUrl(): String?

    protected var webView: WebView? = null

    fun trackScreenView() {
        analyticsManager.trackScreen(requireActivity(), dynamicIdentifier)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // WebView.restoreState returns null when nothing could be restored, so only a real restore
        // skips the fresh load.
        if (savedInstanceState != null && webView?.restoreState(savedInstanceState) != null) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null URL leaves the page blank.
            getUrl()?.let { webView?.loadUrl(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        webView = null
        super.onDestroyView()
    }
}
