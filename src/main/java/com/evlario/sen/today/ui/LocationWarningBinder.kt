/*
 * Binds the location warning. It sets the warning's fixed text and makes the button open the
 * system app-details screen for this package. On the owner's lifecycle scope it then reads the
 * stored current state once and shows or hides the root. The visibility is decided only when that
 * coroutine runs, so a later change to the stored state shows up only on the next bind.
 */
package com.evlario.sen.today.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.geolocation.AustralianState
import app.user.repository.UserRepository
import com.evlario.sen.R
import geo.FerdinandPreferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * Shows [root] while the user's region is unknown (OTHER); the button opens the app's system
 * settings, where location access is granted.
 */
fun bindLocationWarning(
    fragment: Fragment,
    activity: Activity,
    owner: LifecycleOwner,
    userRepository: UserRepository,
    root: View,
    button: TextView,
    text: TextView,
) {
    val preferences = fragment.get<FerdinandPreferences>()
    text.setText(R.string.location_warning_text)
    button.setOnClickListener {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
    owner.lifecycleScope.launch {
        val unknown = preferences.getCurrentState().state == AustralianState.OTHER
        root.visibility = if (unknown) View.VISIBLE else View.GONE
    }
}
