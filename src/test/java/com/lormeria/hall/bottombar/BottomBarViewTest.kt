/*
 * Drives a BottomBarView inside a Robolectric activity that holds three tabs (today, news,
 * videos), and checks selection highlighting, tap handling and label text size. The field
 * initialisers give each test a fresh activity and bar. They set the list and run one layout pass,
 * so view holders exist before any test looks them up. The selected helper reads selection state
 * back through the adapter's items rather than from the views.
 */
package com.lormeria.hall.bottombar

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.crashlytics.NavGraphDirections
import app.landing.NativeBottomBarModel
import com.evlario.sen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomBarViewTest {

    /**
     * Each call builds a new instance, so equality rather than identity links a test's model to
     * the bar's entry. The positions are 0, 1 and 2, in the order passed to setList.
     */
    private fun today() = NativeBottomBarModel(R.string.title_today, R.drawable.nav_icon_today, NavGraphDirections.ferdinandToday())
    private fun news() = NativeBottomBarModel(R.string.title_news, R.drawable.nav_icon_news, NavGraphDirections.home())
    private fun videos() = NativeBottomBarModel(R.string.title_video, R.drawable.nav_icon_video, NavGraphDirections.videos())

    /**
     * setup() takes the activity through create, start and resume, so setContentView below has a
     * live window to attach the bar to.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an
     * unselected, laid-out three-tab bar.
     */
    private val bar = BottomBarView(activity, null).also {
        activity.setContentView(it)
        it.setList(listOf(today(), news(), videos()))
        layout(it)
    }
    /**
     * This is a getter, so the cast re-reads bar.adapter on each use and throws ClassCastException
     * if the bar holds another adapter type.
     */
    private val adapter get() = bar.adapter as BottomBarAdapter

    /**
     * Idling the main looper first runs posted work such as the list update. Measuring exactly at
     * 1080 by 200 and then laying out makes the bar bind view holders, which
     * findViewHolderForAdapterPosition needs.
     */
    private fun layout(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 200)
    }

    /**
     * Returns the positions whose items report isSelected, for example [1] after selecting news.
     * The !! fails the test if getItem returns null for a position in range.
     */
    private fun selected() = (0 until adapter.itemCount).filter { adapter.getItem(it)!!.isSelected }

    @Test
    fun selectingATabHighlightsOnlyThatTab() {
        // The selection is found by equality, so a freshly built model of the same tab selects it.
        bar.setSelected(news())
        assertEquals(listOf(1), selected())

        bar.setSelected(today())
        assertEquals(listOf(0), selected())

        // A model that is not in the bar clears the highlight.
        bar.setSelected(NativeBottomBarModel(R.string.title_settings, R.drawable.nav_icon_settings, NavGraphDirections.settings()))
        assertTrue(selected().isEmpty())
    }

    @Test
    fun tappingATabSelectsItAndReportsItsModel() {
        // Records every model the listener receives, so the assertion would also catch a repeated
        // or extra report.
        val clicked = mutableListOf<BottomBarModel>()
        bar.setOnItemClickListener { clicked += it }
        bar.setSelected(today())
        // A second layout pass applies the rebinding that follows setSelected before view holders
        // are read.
        layout(bar)

        // Position 2 is the videos tab, and the label check confirms the holder is bound to it
        // before the click.
        val videosItem = bar.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Videos", videosItem.findViewById<TextView>(R.id.bottomBarLabel).text.toString())
        videosItem.findViewById<View>(R.id.bottomBarClickTarget).performClick()

        assertEquals(listOf<BottomBarModel>(videos()), clicked)
        assertEquals(listOf(2), selected())
        // Today was selected before the tap, so this shows the tap moved the highlight rather than
        // adding a second one.
        assertFalse(adapter.getItem(0)!!.isSelected)
    }

    @Test
    fun labelsTakeTheirTwelveSizeAtTheDefaultFontScale() {
        val label = bar.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.bottomBarLabel)
        // textSize is in pixels, so 12 sp at font scale 1 equals 12 times the density. The 0.01f
        // tolerance absorbs float rounding.
        assertEquals(12f * activity.resources.displayMetrics.density, label.textSize, 0.01f)
    }
}
