/*
 * Builds two AlertDialog pickers on an Activity: one turns the call's microphone audio processing
 * on or off, the other selects an audio device from the audio handler. Each item click goes to a
 * private handler that applies the choice by list position and then dismisses the dialog. Adapter
 * order must therefore match each handler's index mapping.
 */
package audio.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.ArrayAdapter
import audio.AudioHandler
import audio.device.AudioDeviceInfo
import app.ui2.DialogLayouts

/**
 * Dialog to switch audio processing for the microphone on or off.
 */
fun Activity.showAudioModeDialog(callViewModel: CallViewModel) {

    val call = callViewModel.callSession

    // Null when there is no call session or processor, and then the title shows "null".
    val callName = call?.processor?.name
    val processingState = "${if (callViewModel.audioProcessingLive.value == true) "On" else "Off"}"

    val builder = AlertDialog.Builder(this)

    builder.setTitle("AudioProcessor for mic: \n[$callName] is $processingState")

    val adapter: ArrayAdapter<String> =
        ArrayAdapter(this, DialogLayouts.MODE_ITEM)
    adapter.add("On")
    adapter.add("Off")

    builder.setAdapter(adapter) { di, i -> onModeSelected(callViewModel, di, i) }.show()
}

private fun onModeSelected(callViewModel: CallViewModel, di: DialogInterface, i: Int) {
    // Index 0 is "On" and index 1 is "Off", following the adapter's add order; any other index
    // changes nothing but still dismisses.
    when (i) {
        0 -> {
            callViewModel.audioProcessing = true
        }

        1 -> {
            callViewModel.audioProcessing = false
        }
    }

    di.dismiss()
}

/**
 * Show the list of available audio devices, allowing the user to select one
 */
@Suppress("unused")
fun Activity.showAudioDeviceDialog(callViewModel: CallViewModel) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle("Select Audio Device")
    val audioHandler = callViewModel.audioHandler
    val audioDevices = audioHandler.availableDevices
    val adapter = ArrayAdapter<String>(
        this, android.R.layout.select_dialog_item
    )
    adapter.addAll(audioDevices.map { it.name })
    builder.setAdapter(adapter) { di, i ->
        onDeviceSelected(
            audioHandler, audioDevices, di, i
        )
    }.show()
}

private fun onDeviceSelected(
    audioHandler: AudioHandler,
    audioDevices: List<AudioDeviceInfo>,
    di: DialogInterface,
    i: Int
) {
    // The index points back into the same device list that filled the adapter, which keeps the two
    // aligned.
    audioHandler.selectDevice(audioDevices[i])
    di.dismiss()
}
