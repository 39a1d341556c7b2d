/*
 * Opens the URL held in a shared reference in a Custom Tab colored with the app's toolbar colors,
 * reusing the activity's custom tabs session when one exists. A probe query for apps handling
 * browsable http links chooses the browser package, and an extra request header is attached
 * through Browser.EXTRA_HEADERS. When no handler is found, it tries the Play Store package for the
 * URL, and otherwise shows a snackbar.
 */
package com.evlario.sen.ui.landing

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.evlario.sen.R
import kotlin.jvm.internal.Ref

internal class OpenInBrowserAction(
    private val url: Ref.ObjectRef<String>,
    private val activity: LandingActivity,
): () -> Unit {
    override fun invoke() {
        // The reference is read at invocation, not at construction, so the URL opened is whatever
        // was stored in it by the time of the call.
        val urlValue = url.element
        val uri = Uri.parse(urlValue)
        val customTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(
                ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.colorToolbar,
                ),
            )
            .setSecondaryToolbarColor(
                ContextCompat.getColor(
                    activity.applicationContext,
                    R.color.colorBardeenBrand,
                ),
            )
            .build()
        // A session-bound builder is used only when the activity holds a session; otherwise a
        // plain builder is created.
        val customTabsBuilder = activity.customTabsSession?.let {
            CustomTabsIntent.Builder(it)
        } ?: CustomTabsIntent.Builder()

        val customTabsIntent = customTabsBuilder
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
            .setDefaultColorSchemeParams(customTabColorSchemeParams)
            .setShowTitle(true)
            .build()

        // This intent is only a probe to find apps claiming browsable http links with a text/plain
        // type; it is never launched itself.
        val activityIntent = Intent().setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setDataAndType(
                Uri.fromParts(
                    "http",
                    "",
                    null,
                ),
                "text/plain",
            )
        var activityList: List<ResolveInfo> = activity.packageManager.queryIntentActivities(
            activityIntent,
            PackageManager.MATCH_DEFAULT_ONLY,
        )
        // MATCH_ALL widens the query to activities not marked as defaults, so a device with no
        // default handler can still yield a browser.
        if (activityList.isEmpty()) {
            activityList = activity.packageManager.queryIntentActivities(
                activityIntent,
                PackageManager.MATCH_ALL,
            )
        }
        if (activityList.isNotEmpty()) {
            // The first entry of the query result is chosen; the order comes from the package
            // manager.
            val browserClient = activityList[0].activityInfo.packageName
            customTabsIntent.intent.setPackage(browserClient)
            val headers = Bundle().apply {
                putString(
                    activity.getString(R.string.extra_header_sen_source_key),
                    activity.getString(R.string.extra_header_sen_source_value)
                )
            }

            customTabsIntent.intent.putExtra(
                Browser.EXTRA_HEADERS,
                headers,
            )
            // The tab is pinned to the chosen package and carries the header bundle, so the header
            // is sent only on this path.
            customTabsIntent.launchUrl(activity, uri)
        } else {
            // No browser found: try to open the link with the Play Store app.
            val launchSystemWebBrowser = Intent(Intent.ACTION_VIEW, uri)
            // The Play Store is targeted by package name and started only if it resolves the URI.
            launchSystemWebBrowser.setPackage("com.android.vending")
            if (launchSystemWebBrowser.resolveActivity(
                    activity.packageManager
                ) != null
            ) {
                activity.startActivity(launchSystemWebBrowser)
            } else {
                activity.showSnackbar("No supported browser client found on device")
            }
        }
    }
}
