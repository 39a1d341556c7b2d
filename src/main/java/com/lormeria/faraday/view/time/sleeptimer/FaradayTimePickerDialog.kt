/*
 * Shows a dialog listing sleep timer lengths and reports which one is picked. bindViews, run from
 * onCreateView, takes an activity-scoped view model, builds the sorted options and gives them to
 * SleepTimerAdapter, whose row clicks go to the view model's callbackSetTime. While the dialog is
 * resumed it borrows the shared CountdownHolder's tick callback to show the remaining time, and it
 * hands the previous callback back on pause. The chosen value is also kept in the companion's
 * selectedTime, which the adapter reads to mark the current option.
 */
package com.lormeria.faraday.view.time.sleeptimer

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.time3.CountdownHolder
import res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber
import list.decoration.DividerDecoration

/**
 * sleepTimer is the countdown whose remaining time the dialog shows and whose tick callback it
 * swaps in and out around resume and pause.
 */
class FaradayTimePickerDialog(
    private val sleepTimer: CountdownHolder
) : DialogFragment() {

    // The fragment system re-creates a restored dialog through this constructor, with the app's
    // shared countdown.
    constructor() : this(GlobalContext.get().get<CountdownHolder>())

    /**
     * Receives the view model once bindViews has fetched it; by default it does nothing.
     */
    private var onSelected = { _: FaradayTimePickerViewModel -> }
    private var timeText: TextView? = null
    // The tick callback the dialog replaced at resume; pause gives it back to its owner.
    private var ownerOnTick: ((Long?) -> Unit)? = null
    /**
     * Fetched from the activity's store, so it outlives the dialog and is shared with anything
     * else in the activity that asks for the same class.
     */
    private lateinit var viewModel: FaradayTimePickerViewModel
    /**
     * Cancelled on ON_DESTROY by the observer that setLifecycle registers.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var appContext: Context? = context?.applicationContext

    private fun bindViews(view: View) {
        viewModel = ViewModelProvider(requireActivity()).get(FaradayTimePickerViewModel::class.java)
        // Read again here because a fragment only has a context once attached; timerObserver needs
        // it for the inactive text.
        appContext = context?.applicationContext
        onSelected(viewModel)

        val recyclerView = view.findViewById<RecyclerView>(R.id.sleep_timer_list)
        timeText = view.findViewById<TextView>(R.id.sleep_timer_remaining)

        val minutesAndSeconds = buildOptions()

        // Must run after timeText is found, because the resume step writes the remaining time
        // straight into it.
        setLifecycle(lifecycle, timerObserver, sleepTimer)

        // Row clicks go to callbackSetTime, which sends the chosen seconds into timeEvents.
        recyclerView.adapter = SleepTimerAdapter(this, minutesAndSeconds, viewModel::callbackSetTime, viewModel.running)

        recyclerView.layoutManager = LinearLayoutManager(view.context)

        DividerDecoration(requireContext(), LinearLayoutManager.VERTICAL).apply {
            view.context.getDrawable(R.drawable.sleep_timer_divider)?.let {
                setDrawable(it)
            }
            recyclerView.addItemDecoration(this)
        }

        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sleep_timer, container).apply {
            bindViews(this)
        }
    }

    override fun onStart() {
        dialog?.window?.let {
            val point = Point()
            it.windowManager?.defaultDisplay?.getSize(point)
            val width = point.x
            // Width is 85% of the display width, so a 1080 px display gives 918 px; the height
            // follows the content.
            it.setLayout((0.85 * width).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    /**
     * Sorting by seconds puts Off (-1) first, then 30, 60 and 90 minutes, then 2 hours and 3
     * hours.
     */
    private fun buildOptions() = arrayListOf(
        "Off" to -1L,
        buildOption(3, 0),
        buildOption(2, 0),
        buildOption(0, 90),
        buildOption(0, 60),
        buildOption(0, 30),
    ).apply {
        if (size > 1) {
            sortBy {
                it.second
            }
        }
    }

    // Returns the option label paired with its duration in seconds.
    @Suppress("ReplaceSingularMatchWithIf")
    private fun buildOption(hour: Int, minute: Int): Pair<String, Long> {
        // For example, buildOption(2, 0) gives 7200 and buildOption(0, 90) gives 5400.
        val totalSeconds = (hour * 60 * 60 + minute * 60).toLong()
        // With zero hours the label always shows minutes, so 90 stays "90 Minutes" rather than
        // becoming hours; %2d pads single digits with a space.
        val text = when {
            hour == 0 -> {
                String.format("%2d Minutes", minute)
            }

            hour == 1 && minute == 0 -> {
                "1 Hour"
            }

            minute == 0 -> {
                String.format("%d Hours", hour, minute)
            }

            else -> {
                String.format("%d Hours %d Minutes", hour, minute)
            }
        }
        return text to totalSeconds
    }

    private fun setLifecycle(
        lifecycle: Lifecycle,
        timerObserver: (Long?) -> Unit,
        sleepTimer: CountdownHolder,
    ) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // Gives the tick callback back to its owner so the countdown stops writing
                    // into a paused dialog.
                    Lifecycle.Event.ON_PAUSE -> {
                        sleepTimer.setOnTick(ownerOnTick)
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        // Saved before it is replaced; in the reverse order the dialog's own
                        // observer would be saved, and pause would never restore the owner's
                        // callback.
                        ownerOnTick = sleepTimer.getOnTick()
                        // Shows the current value at once instead of waiting for the next tick.
                        timerObserver(sleepTimer.getRemaining())
                        sleepTimer.setOnTick(timerObserver)
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        scope.cancel()
                        // Removing itself stops further events from reaching a destroyed dialog.
                        lifecycle.removeObserver(this)
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        })
    }

    /**
     * Both null and 0 mean no countdown and show the inactive text; any other value is formatted
     * by the countdown. If appContext is still null the text becomes empty, and any failure is
     * logged instead of thrown.
     */
    private val timerObserver = fun(millis: Long?) {
        try {
            timeText?.text = (millis ?: 0L).let {
                if (it == 0L) {
                    appContext?.getString(R.string.sleep_timer_inactive)
                } else {
                    sleepTimer.formatTime(it)
                }
            } ?: ""
        } catch (e: Exception) {
            Timber.e(e, "While updating text with sleep timer value")
        }
    }

    class FaradayTimePickerViewModel : ViewModel() {
        /**
         * Capacity 0 makes this a rendezvous channel, where each send waits until a collector
         * receives it; this is why callbackSetTime sends from a coroutine rather than on the click
         * itself.
         */
        val timeEvents = Channel<Long>(0)
        /**
         * Passed to the adapter as its highlight flag when the list is built.
         */
        var running = false

        fun callbackSetTime(timeSeconds: Long) {
            viewModelScope.launch {
                Timber.d("callbackSetTime ---> timeSeconds to send: $timeSeconds")
                timeEvents.send(timeSeconds)
            }
        }
    }

    companion object {
        /**
         * Starts at -1, the Off option's value, so Off shows as selected until another option is
         * picked; because it lives in the companion, it survives re-creation of the dialog within
         * the process.
         */
        val selectedTime = MutableLiveData(-1L)
    }
}
