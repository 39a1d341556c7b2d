/*
 * Drives the landing activity into the feedback screen through its navigation controller. The
 * first test clicks the settings feedback row, finds the composed "another issue" button by its
 * semantics and clicks it. It then expects a chooser wrapping a send intent that attaches
 * diagnostics.json, a file in filesDir holding the app version. The second test hands the resumed
 * feedback fragment a region event and expects the screen to close with no chooser started.
 * Navigation, composition and the file write all follow posted work, so every step waits through
 * app.idleUntil.
 */
package com.evlario.sen.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import app.session.RegionState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.nodes
import com.evlario.sen.ui.landing.LandingActivity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings row opens the troubleshooting screen; "another issue" mails diagnostics.json. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackScreenTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * Matches only this node's own text, unlike shows, which also searches children.
     */
    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    @Test
    fun theSettingsRowOpensTroubleshootingAndAnotherIssueMailsDiagnostics() {
        app.startApplication()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Navigating before the nav graph has a destination would fail, so the test waits for one
        // first.
        app.idleUntil { landing.navController?.currentDestination != null }
        landing.navController!!.navigate(R.id.fragment_settings)
        val row = landing.window.decorView
        // A click before the row has its listener would do nothing, so the test waits for one.
        app.idleUntil { row.findViewById<View>(R.id.settings_feedback)?.hasOnClickListeners() == true }
        row.findViewById<View>(R.id.settings_feedback).performClick()
        app.idleUntil { landing.navController?.currentDestination?.id == R.id.fragmentFeedback }
        assertEquals(R.id.fragmentFeedback, landing.navController?.currentDestination?.id)

        val another = landing.getString(R.string.feedback_btn_another_issue)
        app.idleUntil { nodes(row).any { it.says(another) } }
        assertTrue(nodes(row).any { it.says(landing.getString(R.string.feedback_title)) })
        // Of the nodes with the button's text, only one that carries an OnClick action can be
        // clicked.
        nodes(row).first { it.says(another) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()

        var chooser: Intent? = null
        // generateSequence drains the started activities until none is left, so the chooser is
        // found even if other activities were started before it.
        app.idleUntil { chooser = generateSequence { shadowOf(landing).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        // The chooser carries the real send intent in EXTRA_INTENT.
        val mail = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("diagnostics.json", mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.lastPathSegment)
        // The file in filesDir must have the same name as the attached stream; its app version key
        // is read with the same string resource the screen uses.
        assertEquals("8.7.7", JSONObject(File(landing.filesDir, "diagnostics.json").readText())
            .getString(landing.getString(R.string.feedback_diagnostics_key_appVersion)))
    }

    /** A region chosen while the screen is open closes it, as the legacy screen does; no diagnostics mail is offered. */
    @Test
    fun aChosenRegionClosesTheScreenWithoutAMail() {
        app.startApplication()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        app.idleUntil { landing.navController?.currentDestination != null }
        landing.navController!!.navigate(R.id.fragmentFeedback)
        var feedback: FeedbackFragment? = null
        app.idleUntil {
            // The feedback fragment is a child of the landing's host fragment, and the event is
            // only sent once it is resumed.
            feedback = landing.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FeedbackFragment>().firstOrNull()
            feedback?.isResumed == true
        }
        // The handler is called directly with a Queensland region, as when a region is chosen
        // while the screen is open.
        feedback!!.onDomainSelectedEvent(RegionState(LocationRegion(AustralianState.QLD, null, null, false)))
        app.idleUntil { landing.navController?.currentDestination?.id != R.id.fragmentFeedback }
        // Draining every started activity shows that no chooser was started at any point.
        assertNull(generateSequence { shadowOf(landing).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER })
    }
}
