/*
 * Shows a progress dialog with a transparent window background. When a positive timeout is known,
 * it runs a watchdog coroutine on the main dispatcher that dismisses the dialog after the delay
 * and then calls the callback. The timeout is kept in the arguments so that a restored dialog
 * still times out. The watchdog starts when the view is created, and both dismiss paths cancel it.
 */
package app.ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.evlario.sen.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Progress dialog that dismisses itself after the given timeout and then invokes [onTimeout].
 */
internal class ProgressBarDialog(
    private val timeoutMillis: Long?,
    private val onTimeout: (() -> Unit)?
) : DialogFragment() {

    /**
     * The fragment system re-creates a restored dialog through this constructor: the timeout comes
     * back from the arguments, the callback (the caller's lambda) can't be restored.
     */
    constructor() : this(null, null)

    init {
        // Only a non-null timeout is saved, so the no-argument constructor leaves the arguments as
        // the fragment system restores them.
        timeoutMillis?.let { arguments = bundleOf("timeoutMillis" to it) }
    }

    private var watchdogJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.progress_bar, null)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        startWatchdog()
        return view
    }

    override fun dismiss() {
        watchdogJob?.cancel()
        watchdogJob = null
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        watchdogJob?.cancel()
        watchdogJob = null
        super.onDismiss(dialog)
    }

    private fun startWatchdog() {
        // The constructor value comes first and the saved argument second. If both are absent, no
        // watchdog runs. A missing key reads as 0, which the next check rejects.
        val hide = timeoutMillis ?: arguments?.getLong("timeoutMillis") ?: return
        if (hide <= 0) return
        val job = SupervisorJob()
        CoroutineScope(Dispatchers.Main + job).launch {
            delay(hide)
            // A detached fragment has a null activity, which also fails this check, so nothing is
            // dismissed or invoked.
            if (activity?.isDestroyed != false) return@launch
            dismissAllowingStateLoss()
            onTimeout?.invoke()
        }
        watchdogJob = job
    }
}
