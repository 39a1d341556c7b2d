/*
 * Exercises the sleep-timer button helper under Robolectric, with a real fragment host and its
 * picker dialog, and advances the main looper's clock to run countdowns. pickThirtyMinutes does
 * the shared steps: bind the helper, click the button, find the dialog by its "TimePicker" tag,
 * lay out its list so view holders exist, and click row 1. The tests then check the start and
 * finish callbacks and the static selectedTime value. They also check that the picker comes back
 * after an activity recreation, with Koin providing a CountdownHolder, and that the button's
 * content description tracks the remaining time after the picker closes.
 */
package com.lormeria.faraday.view.time.sleeptimer

import android.app.Application
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.time3.CountdownHolder
import com.evlario.sen.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaradaySleepTimerHelperTest {

    /** A fragment's sleep-timer button bound to [sleepTimer], with 30 Minutes picked in the picker it opens. */
    private fun pickThirtyMinutes(
        sleepTimer: CountdownHolder,
        onStart: (Long?) -> Unit = {},
        onFinish: () -> Unit = {}
    ): Pair<Fragment, ImageButton> {
        // The theme is set before setup so it applies when the activity's views inflate.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val host = Fragment()
        // commitNow attaches the host at once, so its parentFragmentManager is usable when the
        // button opens the picker.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val button = ImageButton(activity)
        FaradaySleepTimerHelper(host, sleepTimer, onStart, onFinish, button).bindSleepTimer()

        button.performClick()
        // Idling lets the dialog transaction run, so the tag lookup below finds the fragment.
        ShadowLooper.idleMainLooper()
        val dialog = host.parentFragmentManager.findFragmentByTag("TimePicker") as FaradayTimePickerDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.sleep_timer_list)
        // RecyclerView creates no view holders until it has been measured and laid out. A 1000 px
        // box leaves room for all six rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Off, 30 Minutes, 60 Minutes, 90 Minutes, 2 Hours, 3 Hours
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        return host to button
    }

    @Test
    fun aPickedTimeStopsPlaybackWhenItRunsOut() {
        var started: Long? = null
        var finished = false
        pickThirtyMinutes(CountdownHolder(), { started = it }, { finished = true })

        // 1800 is 30 minutes in seconds, passed to onStart and stored in selectedTime.
        assertEquals(1800L, started)
        assertEquals(1800L, FaradayTimePickerDialog.selectedTime.value)
        // At 29 of 30 minutes the timer has not finished. Two more minutes, 31 in total, pass the
        // end.
        ShadowLooper.idleMainLooper(29, TimeUnit.MINUTES)
        assertEquals(false, finished)
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
        assertTrue(finished)
        // -1 is the value selectedTime takes once the countdown has finished.
        assertEquals(-1L, FaradayTimePickerDialog.selectedTime.value)
    }

    @Test
    fun theTimePickerComesBackAfterARotation() {
        // Any earlier Koin context is stopped first, so startKoin does not fail on an existing
        // one.
        stopKoin()
        // After recreate the fragment manager rebuilds the dialog itself, not through this
        // constructor call, and the module supplies a CountdownHolder for that case.
        startKoin { modules(module { single { CountdownHolder() } }) }
        try {
            val controller = Robolectric.buildActivity(FragmentActivity::class.java)
            controller.get().setTheme(R.style.AppTheme)
            FaradayTimePickerDialog(CountdownHolder()).show(controller.setup().get().supportFragmentManager, "TimePicker")
            ShadowLooper.idleMainLooper()

            controller.recreate()
            val dialog = controller.get().supportFragmentManager.findFragmentByTag("TimePicker") as FaradayTimePickerDialog
            // Six rows after the rebuild shows the list was restored: Off and the five times.
            assertEquals(6, dialog.requireView().findViewById<RecyclerView>(R.id.sleep_timer_list).adapter?.itemCount)
        } finally {
            // Koin is stopped even on failure, so later tests start without this module.
            stopKoin()
        }
    }

    @Test
    fun theButtonKeepsCountingDownAfterThePickerCloses() {
        val sleepTimer = CountdownHolder()
        val (host, button) = pickThirtyMinutes(sleepTimer)
        // Picking a time closes the picker, so its fragment is gone from the manager.
        assertNull(host.parentFragmentManager.findFragmentByTag("TimePicker"))

        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertTrue(sleepTimer.isRunning())
        // One minute in, the button's description equals the holder's own formatted remaining
        // time, so the helper still updates it.
        assertEquals(sleepTimer.formatTime(sleepTimer.getRemaining()), button.contentDescription)
    }
}
