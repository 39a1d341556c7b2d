/*
 * Shows or hides a location warning based on the host's location status and the stored geolocation
 * mode, then wires up its button. The work runs in a coroutine on the owner's lifecycle scope, so
 * both steps stop if that scope ends first.
 */
package com.evlario.sen.today.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import geo.FerdinandPreferences
import host.asHostActivity
import host.notifyParentIsActivity
import kotlinx.coroutines.launch
import views.hide
import views.onAutoLocationClick
import views.show

fun setupGeolocationWarningView(
    lifecycleOwner: LifecycleOwner,
    activity: Activity,
    fragment: Fragment,
    ferdinandPreferences: FerdinandPreferences,
    locationRootView: View,
    locationButtonView: Button,
    locationTextView: TextView,
    hideLocationRootOnClick: Boolean = false
) {
    lifecycleOwner.lifecycleScope.launch {
        // An activity that is not a host counts as location unavailable, which keeps the warning
        // visible.
        val permissionsCheck = activity.asHostActivity()?.isSolroMexAndEnabled() ?: false
            val isAuto = ferdinandPreferences.getCurrentState().isGeoLocationAuto
        // the warning is hidden only when the host reports location enabled and the stored state is automatic
            if (permissionsCheck && isAuto) {
                locationRootView.hide()
            } else {
                locationRootView.show(true)
            }


        // The listener is attached only after the state read above completes, so taps before then
        // reach no listener set here.
        locationButtonView.setOnClickListener {
            fragment.notifyParentIsActivity(false)

            // on location switch click hide the view
            if (hideLocationRootOnClick) {
                locationRootView.visibility = onAutoLocationClick(false)
            }
        }
    }
}
