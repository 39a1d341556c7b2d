/*
 * Defines a Custom Tabs callback whose relationship-validation result hook does nothing, so those
 * results are ignored.
 */
package com.evlario.sen.ui.landing

import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

private class RequestedOriginCallback : CustomTabsCallback() {
    override fun onRelationshipValidationResult(
        requestCode: Int,
        requestedOrigin: Uri,
        requestedWithPrivilegedBrowser: Boolean,
        headers: Bundle?
    ) = Unit
}
