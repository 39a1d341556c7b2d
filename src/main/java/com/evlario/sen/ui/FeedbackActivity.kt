/*
 * Shows a feedback screen with a toolbar and two actions: one asks the base class to activate
 * geolocation, the other reads the domain id and state and hands them to FeedbackMailer. While
 * resumed, the activity is subscribed to the default EventBus and closes itself when a
 * DomainSelectedEvent arrives.
 */
package com.evlario.sen.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.evlario.sen.R
import app.analytics.AnalyticsManager
import com.evlario.sen.event.DomainSelectedEvent
import com.evlario.sen.helper.FeedbackMailer
import com.evlario.sen.ui.settings.BaseSettingsActivity
import kotlinx.android.synthetic.main.activity_feedback.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackActivity : BaseSettingsActivity() {
    private lateinit var analyticsManager: AnalyticsManager

    override fun getNavigationController(): NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feedback)

        setSupportActionBar(feedback_toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        feedback_btn_activate_geolocation.setOnClickListener {
            activateGeolocation(false)
        }

        feedback_btn_another_issue.setOnClickListener {
            // Both repository reads run in order inside a coroutine tied to the activity
            // lifecycle, so the mail is sent only after both return and the work is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch {
                val domainId = domainRepository.getDomainId()
                val domainState = domainRepository.fetchDomainState()
                FeedbackMailer.send(this@FeedbackActivity, domainId, domainState.description)
            }
        }

        // Set here because onResume, which always runs after onCreate, reads this lateinit field.
        analyticsManager = AnalyticsManager(applicationContext)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainSelectedEvent(event: DomainSelectedEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume, so the activity only receives events while it
        // is in the foreground.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logScreenView(this)
        EventBus.getDefault().register(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
