/*
 * Connects a CountdownHolder sleep timer to a time-picker dialog and to a text callback. Picked
 * durations arrive on the shared view model's timeEvents channel and are read in a loop on the
 * main thread. Each value either cancels the timer or starts it and installs tick and finish
 * callbacks. A lifecycle observer attaches the tick callback on resume, detaches it on pause and
 * stops the loop on destroy. bindSleepTimer must follow the fragment constructor, the only place
 * viewModel is assigned.
 */
package com.lormeria.faraday.view.time.sleeptimer

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.time3.CountdownHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber
import resources.R

class FaradaySleepTimerHelper(
    context: Context,
    fragmentManager: FragmentManager?,
    private val lifecycle: Lifecycle,
    private val sleepTimer: CountdownHolder,
    private val onBlockStart: (effectiveSeconds: Long) -> Unit,
    private val onBlockFinish: () -> Unit,
    private val onTextUpdate: (text: String) -> Unit
) {
    private val appContext = context.applicationContext
    private val scope = CoroutineScope(Dispatchers.Main)

    //Use this constructor if you have a fragment to bind.
    constructor(
        fragment: Fragment,
        sleepTimer: CountdownHolder,
        blockStart: (effectiveSeconds: Long) -> Unit,
        blockFinish: () -> Unit,
        view: View
    ) : this(
        context = fragment.requireContext(),
        sleepTimer = sleepTimer,
        fragmentManager = fragment.parentFragmentManager,
        lifecycle = fragment.lifecycle,
        onBlockStart = blockStart,
        onBlockFinish = blockFinish,
        onTextUpdate = { view.contentDescription = it }
    ) {
        // This body runs after every property initializer, so clickListener is already set when it
        // is attached below.
        viewModel = ViewModelProvider(fragment.requireActivity()).get(
            FaradayTimePickerDialog.FaradayTimePickerViewModel::class.java
        )
        view.setOnClickListener(clickListener)
    }

    /**
     * Does nothing when no FragmentManager was supplied.
     */
    private val clickListener = View.OnClickListener {
        fragmentManager?.let { fm ->
            FaradayTimePickerDialog(sleepTimer).show(fm, "TimePicker")
        }
    }

    private lateinit var viewModel: FaradayTimePickerDialog.FaradayTimePickerViewModel

    fun bindSleepTimer() {
        try {
            viewModel.running = sleepTimer.isRunning()
            scope.launch {
                while (true) {
                    // receive suspends until the dialog posts a value; the loop ends only when
                    // ON_DESTROY cancels scope.
                    val pickedTimeSeconds = viewModel.timeEvents.receive()
                    Timber.d("bindSleepTimer ---> pickedTimeSeconds received: $pickedTimeSeconds")
                    applyTimer(pickedTimeSeconds)
                }
            }

            setLifecycle(lifecycle, timerListener, sleepTimer)
        } catch (e: Exception) {
            Timber.e(e, "While binding sleep timer")
        }
    }

    fun setLifecycle(lifecycle: Lifecycle, listener: (remaining: Long?) -> Unit, sleepTimer: CountdownHolder) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Pushing the current remaining time first refreshes the text at once
                        // instead of waiting for the next tick.
                        listener(sleepTimer.getRemaining())
                        sleepTimer.setOnTick(listener)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        sleepTimer.setOnTick(null)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        scope.cancel()
                        lifecycle.removeObserver(this)
                    }
                    else -> Unit
                }
            }
        })
    }

    private fun applyTimer(pickedTimeSeconds: Long) {
        // -1 is the cancel signal: the timer stops and the text falls back to the off string.
        if (pickedTimeSeconds == -1L) {
            sleepTimer.cancel()
            timerListener(null)
        } else {
            Timber.v("sleepTimerListener ---> start timer for ${pickedTimeSeconds * 1000}")
            // Seconds become milliseconds: 900 picked seconds start a 900000 ms countdown, while
            // onBlockStart still receives 900.
            sleepTimer.start(pickedTimeSeconds * 1000)
            sleepTimer.setOnTick(timerListener)
            onBlockStart(pickedTimeSeconds)
            sleepTimer.setOnFinish(onBlockFinish)
        }
    }
    private val timerListener: (remaining: Long?) -> Unit = {
        try {
            val timerText =
                if ((it ?: 0L) == 0L) appContext.getString(R.string.sleep_timer_off) else sleepTimer.formatTime(it)
            onTextUpdate(timerText ?: "")
        } catch (e: Exception) {
            Timber.e(e, "While updating text with sleep timer value")
        }
    }
}
