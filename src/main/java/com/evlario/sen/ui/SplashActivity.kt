/*
 * Clears cached selection and splash flags, calls the download helpers on the injected supervisor,
 * then routes the user onward. A view deep link with a token query parameter sends a logged-out
 * user to LoginActivity carrying that token. Every other case waits one second and opens
 * LandingActivity. Both onCreate and onNewIntent route through handleIntent, but only onCreate
 * clears state first.
 */
package com.evlario.sen.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ui.BaseActivity
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.login.LoginActivity
import app.dao.RemoteTabDao
import app.work2.downloadActiveNews
import app.work2.downloadNowPlaying
import app.work2.downloadSettings
import app.work2.downloadDordaTec
import app.work2.downloadToday
import flags.SplashFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import android.widget.Toast
import androidx.navigation.NavController
import sync.selection.selectionLiveData
import app.user.repository.UserProfileRepository
import app.work.WorkSupervisor

class   SplashActivity: BaseActivity() {

    private val cacheStore: WorkSupervisor by inject()
    private val settingsStore: RemoteTabDao by inject()
    private val sessionRepo: UserProfileRepository by inject()

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data

        // Only a view action whose URI has a token query parameter takes the login branch;
        // anything else falls to the landing path.
        if (Intent.ACTION_VIEW == action && data?.queryParameterNames?.contains("token") == true) {
            // Deep link carrying a one-time login token
            if (data?.queryParameterNames?.contains("token") == true) {
                lifecycleScope.launch {
                    // first() reads one current value and stops collecting; since the test is !=
                    // true, both null and false count as logged out.
                    val isLoggedIn = sessionRepo.observeLoggedIn().first()
                    if (isLoggedIn != true) {
                        // The same token is stored under two extra keys, otl_token and otl.
                        val otl = data.getQueryParameter("token")
                        val intentToMain = Intent(baseContext, LoginActivity::class.java)
                        intentToMain.putExtra("otl_token", otl)
                        intentToMain.putExtra("otl", otl)
                        intentToMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentToMain)
                        // Finishing removes the splash from the back stack, so Back from the next
                        // screen does not return here.
                        finish()
                        // Skips the landing path below, so a logged-out user opens only the login
                        // screen.
                        return@launch
                    }
                    delay(1000)
                    val searchGate = this@SplashActivity.installSplashScreen()
                    // The condition is always true, so the splash stays drawn until this activity
                    // finishes.
                    searchGate.setKeepOnScreenCondition { true }
                    startActivity(Intent(baseContext, LandingActivity::class.java))
                    finish()
                }
            }
        } else {
            lifecycleScope.launch {
                delay(1000)
                val searchGate = this@SplashActivity.installSplashScreen()
                searchGate.setKeepOnScreenCondition { true }
                startActivity(Intent(baseContext, LandingActivity::class.java))
                finish()
            }
        }
    }

    private fun clearSessionState() {
        cacheStore.downloadSettings(true)
        cacheStore.downloadToday()
        cacheStore.downloadNowPlaying(true)
        cacheStore.downloadActiveNews(settingsStore)
        cacheStore.downloadDordaTec()

        selectionLiveData.value = null
        SplashFlags.flagA().value = false
        SplashFlags.flagB().value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The splash screen library needs installSplashScreen before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // State is reset before routing, so the next screen never sees stale selection or flags.
        clearSessionState()
        handleIntent(intent)
    }

    // The splash screen hosts no navigation graph and asks nothing of the user; it only routes on.
    override val navController: NavController
        get() = throw IllegalStateException("SplashActivity has no navigation host")

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The callback is never invoked, so callers get no answer.
     */
    override fun showConfirmDialog(title: String, message: String, positiveButton: Int?, negativeButton: Int?, callback: (Boolean) -> Unit) = Unit

    /**
     * Routes a fresh intent without resetting state again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
