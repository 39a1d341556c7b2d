package com.evlario.sen.ui.landing

import android.net.Uri
import android.os.Bundle
import y.b_2

private class RequestedOriginCallback : b_2() {
    /**
     * Accepts every call and does nothing with origin, headers or request code.
     */
    override fun i(
        requestCode: Int,
        requestedOrigin: Uri,
        requestedWithPrivilegedBrowser: Boolean,
        headers: Bundle?
    ) = Unit
}
