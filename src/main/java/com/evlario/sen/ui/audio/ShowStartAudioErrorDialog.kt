package com.evlario.sen.ui.audio

import app.ui.BaseActivity
import com.evlario.sen.R

/**
 * displays a confirm dialog with custom error message on the UI
 */
suspend fun ActiveAudioFragment.showStartAudioErrorDialog() {
    (context as? BaseActivity)?.showConfirmDialog(
        title = context?.resources?.getString(R.string.siemens_start_audio_error_title).orEmpty(),
        message = "${context?.resources?.getString(R.string.siemens_start_audio_error_message)}",
        positiveButton = R.string.dismiss,
        negativeButton = null,
        callback = OnDismissCallback,
    )
}
