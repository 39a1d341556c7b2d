/*
 * Hosts the app's main screen: the navigation host, the mini player bar, the bottom bar and the
 * toolbar, plus one Compose view that shows either a confirm dialog or a forceful migration
 * dialog. onCreate enqueues the Today download as unique work, binds the layout to the view
 * models, processes launch deeplinks and starts lifecycle-bound checks. Two LiveData flags drive
 * the Compose view: showAlertVisible shows the dialog whose title, message, button labels and
 * callback showConfirmDialog stores in fields first, and alertVisible shows the migration dialog
 * for the response stored in senzMigration. Resume and pause bracket the EventBus registration,
 * the cast context and the data sync, so region and paywall events arrive only while resumed.
 * Region changes cancel the two location-attribution jobs and clear the cached news-for-you data.
 */
package com.evlario.sen.ui.landing

import alerts.AlertHost
import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.annotation.Keep
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import analytics.AnalyticsManagerHolder
import app.utils.launchInBackground
import app.landing.BottomBarViewModel
import app.landing.NativeBottomBarModel as NavigationBottomBarModel
import app.landing.OnboardingActivity
import app.landing.RemoteBottomBarModel as UrlBottomBarModel
import navigation.ProgressState
import navigation.Navigable
import app.cast.CastManager
import com.lormeria.bardeen.feature.fixture.domain.data.FixtureOddsWorkerObserver
import com.lormeria.fourier.background.service.FourierPlayerServiceBinder
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.hall.bottombar.BottomBarModel
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.SenzMigrationResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import entitlements.EntitlementFlags
import com.lormeria.sen.data.model.server.TeamsListResponse
import com.evlario.sen.R
import com.evlario.sen.today.domain.TodayDownloadWorker
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel
import com.evlario.sen.workmanager.entitlements.StadiumFreeTrialEntitlementsJobService
import com.google.android.material.snackbar.Snackbar
import app.ui.bindings.ActivityLandingBinding
import app.playlist.PodcastEpisodePositionViewModel
import podcast.notification.PodcastNotificationFactory.PodcastShowDeeplink as FerdinandDeeplink
import app.push.notifications.DeeplinkPendingIntentFactory
import app.push.notifications.PodcastNewEpisodesIntentFactory
import directions.MainNavDirections
import extensions.anchorTo
import app.ui.navigate
import video.dao.FeaturedVideoDao
import fonts.adjustedFontSize as fixedFontSize
import solromex.SolroMexHelper
import geolocation.TurnOnGpsUseCase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import authui.SpinnerDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.settings.SubRegionResolver
import nl.dionsegijn.konfetti.xml.KonfettiView
import ui.audio.NowPlayingPersistenceInfoViewModel
import ui.audio.PollsNotificationViewModel
import app.nowplaying.NowPlayingNotificationViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.session.OptionalFlag
import app.session.RegionState
import app.session.StatusLabel
import app.player.state.PlayerLiveDataHolder
import app.db.EpisodeSearchDao
import app.profile.UserProfileViewModel
import app.geolocation.AustralianState as Country
import app.dao.RegionNormalizer
import app.persistence.unstructured.UnstructuredRepository
import app.analytics3.SensicTracker
import subscription.getSubscriptionCount
import app.time3.CoroutineTimeTicker
import tracking.TrackingManager
import app.network.EntitlementsServiceUseCase
import app.network.IpLocationService
import app.network.UpdateAttributeServiceUseCase
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import app.search.VoiceSearchHandler
import app.work.WorkSupervisor
import geo.FerdinandPreferences
import app.session.PayWallHelper
import worksync.downloadActive
import app.work2.downloadEntitlements
import app.work2.downloadPodcasts
import app.work2.downloadDordaTec
import app.work2.downloadToday
import worksync.downloadUserProfile

/**
 * As the AlertHost, it draws every alert the screens raise through the single Compose dialog
 * below, and it opens their links through Custom Tabs.
 */
class LandingActivity : OnboardingActivity(), AlertHost {

    /**
     * The running getDomainRegion job. checkForLocationAttribution cancels it before starting
     * another, and closeSubscriptions cancels it on a region change, so at most one runs from
     * here.
     */
    private var stateJob: Job? = null
    /**
     * The running location attribute upload. Each updateLocationAttributeToServer call cancels the
     * previous job first, so only the latest value keeps going.
     */
    private var domainJob: Job? = null
    /**
     * Becomes true only when a back press finishes the activity with an empty fragment back stack,
     * and onResume sets it back to false. onDestroy skips stopping the tracker and persisting the
     * polls when it is true.
     */
    private var consentDone = false
    /**
     * The fields from here to the callback hold the pending confirm dialog. showConfirmDialog
     * fills them before it raises showAlertVisible, and resetAlertState blanks the title and
     * message, so ShowComposableAlertDialog then draws nothing.
     */
    private lateinit var titleComposableAlertDialog: String
    private lateinit var messageComposableAlertDialog: String
    /**
     * Holds the string resource id of the primary button's label, despite the name. dialogIconSub
     * holds the label of the optional secondary button, and null means only one button.
     */
    private var dialogIcon: Int? = null
    private var dialogIconSub: Int? = null
    /**
     * Called exactly once per dialog: true for the primary button, false for the secondary button
     * or a dismiss. resetAlertState leaves it set.
     */
    private lateinit var resultCallBackComposableAlertDialog: (Boolean) -> Unit
    /**
     * Written on the IO coroutine just before alertVisible turns true. The alertVisible observer
     * reads it, so a null here shows an empty view.
     */
    private var senzMigration: SenzMigrationResponse? = null
    /**
     * Set only when the Custom Tabs service connects in openInBrowser, and it is used to build the
     * intent that opens the URL. onStop clears it.
     */
    internal var customTabsSession: CustomTabsSession? = null
    /**
     * Replaced on every openInBrowser call. onStop unbinds it only when a session was made.
     */
    private var browserServiceConnection: CustomTabsServiceConnection? = null

    /**
     * Assigned in onCreate. It must be set before setUpMiniPlayerBar, the observers or
     * showSnackbar touch it.
     */
    lateinit var binding: ActivityLandingBinding
    /**
     * Found by id after setContentView. showKonfetti starts it.
     */
    private lateinit var viewKonfetti: KonfettiView

    private val userRepository: UserRepository by inject()
    private val userProfileRepository: UserProfileRepository by inject()
    private val userProfileViewModel: UserProfileViewModel by viewModel()
    /**
     * Cleared with null on every region change, so the news-for-you teams reload for the new
     * region.
     */
    private val teamsListRepository: UnstructuredRepository<TeamsListResponse> by inject(
        named("BEAN_NFY_TEAMSLIST_REPOSITORY")
    )
    /**
     * Cleared together with the teams list on a region change.
     */
    private val newsForYouRepository: UnstructuredRepository<NewsForYouResponse> by inject(
        named("BEAN_NFY_NEWSLIST_REPOSITORY")
    )
    private val workSupervisor: WorkSupervisor by inject()
    private val bottomBarViewModel: BottomBarViewModel by viewModel()
    private val miniPlayerViewModel: FerdinandMiniPlayerViewModel by viewModel()
    private val podcastEpisodePositionViewModel: PodcastEpisodePositionViewModel by viewModel()
    private val nowPlayingNotificationViewModel: NowPlayingNotificationViewModel by viewModel()
    /** What plays now, as the mini player's play button reads it (ExoPlayClickBinder). */
    internal val nowPlayingViewModel get() = nowPlayingNotificationViewModel
    private val nowPlayingPersistenceInfoViewModel: NowPlayingPersistenceInfoViewModel by viewModel()
    private val castManager: CastManager by inject()
    internal val fourierPlayerServiceBinder: FourierPlayerServiceBinder by inject()
    internal val chromecastPlayerServiceBinder: ChromecastPlayerServiceBinder by inject()
    private val pollsNotificationViewModel: PollsNotificationViewModel by viewModel()
    private val trackingManager: TrackingManager by inject()
    private val fixtureOddsWorkerObserver: FixtureOddsWorkerObserver by inject()
    private val voiceSearchHandler: VoiceSearchHandler by inject()
    private val episodeSearchDao: EpisodeSearchDao by inject()
    private val featuredVideoDao: FeaturedVideoDao by inject()
    private val coroutineTimeTicker = CoroutineTimeTicker(Dispatchers.Default)
    private val ferdinandTodayRepository: UnstructuredRepository<*> by inject(
        named("BEAN_FERDINAND_TODAY_REPOSITORY")
    )
    /**
     * Cleared when the user changes, downloaded in syncData for a logged-in user, and replaced by
     * the body of a successful codeword redemption.
     */
    private val entitlementsRepository: UnstructuredRepository<EntitlementsResponse> by inject(
        named("BEAN_ENTITLEMENTS_REPOSITORY")
    )
    private val sensicTracker: SensicTracker by inject()
    private val turnOnGpsUseCase: TurnOnGpsUseCase by inject()
    private val subRegionResolver: SubRegionResolver by inject()
    private val ipLocationService: IpLocationService by inject()
    private val updateAttributeServiceUseCase: UpdateAttributeServiceUseCase by inject()
    private val entitlementsServiceUseCase: EntitlementsServiceUseCase by inject()
    private val ferdinandPreferences: FerdinandPreferences by inject()
    private val payWallHelper: PayWallHelper by inject()

    /**
     * Drives the confirm dialog, while alertVisible drives the forceful migration dialog. Both
     * observers call setContent on the same composeView, so the flag that changed last decides
     * what the view holds. Both need setValue, which LiveData allows only on the main thread.
     */
    private val showAlertVisible = MutableLiveData(false)
    private val alertVisible = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflatedBinding = ActivityLandingBinding.inflate(layoutInflater)

        // Enqueues TodayDownloadWorker, which needs a network, under a unique name built from the
        // worker class and its empty input. KEEP means that while work with that name is pending
        // or running, this new request is dropped and the existing one goes on.
        lifecycleScope.launch {
            val supervisor = workSupervisor
            val inputData = Data.Builder().build()
            val networkRequiredConstraint = supervisor.networkRequiredConstraint
            val uniqueWorkName = supervisor.tracker.uniqueName(TodayDownloadWorker::class.java, inputData)
            try {
                val request = OneTimeWorkRequest.Builder(TodayDownloadWorker::class.java)
                    .setConstraints(networkRequiredConstraint)
                    .setInputData(inputData)
                    .build()
                supervisor.workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, request)
                // Hands the new request's WorkInfo LiveData to the supervisor to observe.
                val workInfo = supervisor.workManager.getWorkInfoByIdLiveData(request.id)
                supervisor.observeWork(workInfo)
            } catch (e: Exception) {
                // An enqueue failure is logged and the coroutine ends. The state value after the
                // log is only the catch block's result.
                timber.log.Timber.e(e, "Error running worker %s", TodayDownloadWorker::class.java.simpleName)
                WorkInfo.State.ENQUEUED
            }
        }

        binding = inflatedBinding
        // Setting a lifecycle owner lets the layout's LiveData bindings update. The mini player
        // view model and the user profile view model become the layout variables viewModel and
        // playbackState.
        inflatedBinding.lifecycleOwner = this
        inflatedBinding.viewModel = miniPlayerViewModel
        inflatedBinding.playbackState = userProfileViewModel

        miniPlayerViewModel.registerLifecycle(this)

        setContentView(inflatedBinding.root)

        // findViewById searches the content view, so this call must come after setContentView.
        viewKonfetti = findViewById(R.id.konfettiView)

        // Needs binding to be set, because it reads the mini player bar from it.
        setUpMiniPlayerBar()

        podcastEpisodePositionViewModel.start()
        nowPlayingNotificationViewModel.start()
        nowPlayingPersistenceInfoViewModel.start()
        // False is passed here and in onResume, and true from onPause. The lambda hands over the
        // nav controller lazily, so it is read when needed rather than now.
        pollsNotificationViewModel.setPlaying({ getNavController() }, false)

        // Runs the location attribution check each time the activity reaches STARTED. The block is
        // cancelled when the activity stops and runs again on the next start.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkForLocationAttribution()
            }
        }

        // An activity leaves CREATED only when it is destroyed, so this block runs once per
        // activity instance: the bottom bar and the launch attribute are set up a single time.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                setUpBottomBar()
                updateAppLaunchAttributeToServer()
            }
        }

        // Registers on the process lifecycle, so the odds observer follows the whole app's
        // foreground and background state rather than this activity.
        addFixtureOddsObserver()
        // Extras are processed only on a fresh start: after a recreation they were already
        // handled. Intents that arrive later come through onNewIntent.
        if (savedInstanceState == null) {
            processDeeplink(intent.extras)
        }
        // First-run onboarding and update migrations (OnboardingActivity), under the loading indicator.
        lifecycleScope.launch { landingActivityOnCreateDelayed(this@LandingActivity) }

        // The cast context is also initialised in onResume and released in onPause, so it is live
        // only while the activity is resumed.
        castManager.initializeCastContext(applicationContext)

        // Selects the bottom bar item for the position published by the bottom bar live data
        ProgressState.progressValue.observe(this) { position: Int ->
            val models = bottomBarViewModel.models.value
            // A position is ignored before the models load or when it is out of range. For
            // example, with 5 models, position 7 gives null from getOrNull and nothing is
            // selected.
            if (models != null) {
                models.getOrNull(position)?.let { model ->
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.bottomBarView.setSelected(model)
                    }
                }
            }
        }

        // Repeats the migration check on every resume, so the informative alert's shown counter in
        // preferences is what limits how often it appears.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                showSENZMigrationAlertDialog()
            }
        }

        // Each change replaces the Compose content. The dialog is composed only while the flag is
        // true, and the view's visibility follows the same flag.
        showAlertVisible.observe(this) {
            binding.composeView.setContent {
                if (showAlertVisible.value == true) {
                    ShowComposableAlertDialog()
                }
            }
            if (showAlertVisible.value == true) {
                binding.composeView.visibility = View.VISIBLE
            } else {
                binding.composeView.visibility = View.GONE
            }
        }

        // The content depends only on senzMigration being set, while visibility follows the flag.
        // The dialog's dismiss sets the flag to false, which hides the view.
        alertVisible.observe(this) {
            binding.composeView.setContent {
                senzMigration?.let { ShowSenzMigrationForcefulAlertDialog(it) }
            }
            if (alertVisible.value == true) {
                binding.composeView.visibility = View.VISIBLE
            } else {
                binding.composeView.visibility = View.GONE
            }
        }
    }

    fun getPreferences(): FerdinandPreferences = ferdinandPreferences

    fun payWallHelper(): PayWallHelper = payWallHelper

    /**
     * Returns the same PayWallHelper instance as payWallHelper().
     */
    fun getPaywallManager(): PayWallHelper = payWallHelper()

    /** Re-applies the toolbar for the current destination (e.g. after the login state changed). */
    fun refreshToolbar() {
        // Does nothing when there is no nav controller or its back stack is empty.
        navController?.currentBackStackEntry?.let { updateToolbar(it.destination, it.arguments) }
    }

    /**
     * Writes the diagnostics file and opens the chooser for the support e-mail. See
     * sendFeedbackDiagnosticsEmail.
     */
    suspend fun openFeedback(context: Context) = sendFeedbackDiagnosticsEmail(context)

    fun addFixtureOddsObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(fixtureOddsWorkerObserver)
    }

    /**
     * The fields must be written before the flag is set, because setValue calls the observer at
     * once and the composition reads them. A second call while a dialog is showing overwrites them
     * and recomposes with the new text. It must run on the main thread, because of setValue.
     */
    override fun showConfirmDialog(
        title: String,
        message: String,
        buttonText: Int?,
        secondaryButtonText: Int?,
        resultCallback: (Boolean) -> Unit
    ) {
        titleComposableAlertDialog = title
        messageComposableAlertDialog = message
        dialogIcon = buttonText
        dialogIconSub = secondaryButtonText
        resultCallBackComposableAlertDialog = resultCallback
        showAlertVisible.setValue(true)
    }

    /** The screens' one-button alerts (the sheet's "billing not available", ...) as a confirm dialog. */
    override fun showAlert(title: String, message: String, buttonText: Int, secondButtonText: Int?, onDismiss: () -> Unit) =
        showConfirmDialog(title, message, buttonText, secondButtonText) { onDismiss() }

    /** The landing screen's loading indicator, shown while the first-run onboarding sets up. */
    fun showLoading() { findViewById<View>(R.id.landingLoading).visibility = View.VISIBLE }

    /**
     * The counterpart of showLoading. It hides the landing loading indicator.
     */
    fun hideLoading() { findViewById<View>(R.id.landingLoading).visibility = View.GONE }

    fun showKonfetti() {
        // Starts the confetti with the configs from SpinnerDefaults. processDeeplink calls it one
        // second after a deeplink that carries the confetti flag.
        viewKonfetti.start(SpinnerDefaults.buildConfigs())
    }

    /**
     * Runs on IO. It first stores the Australian-IP preference, then decides among the forceful
     * dialog, the informative dialog or nothing. The UI steps are posted back to lifecycleScope,
     * because LiveData.setValue and the dialogs need the main thread.
     */
    fun showSENZMigrationAlertDialog() {
        CoroutineScope(Dispatchers.IO).launch {
            val country = getPreferences().getCurrentState().state
            // Odds and the gambling help show for an Australian IP, or a region found by location outside NZ.
            getPreferences().setIsIpFromAUPreference((getPreferences().isDomainByGeo() && country != Country.NZ) || ipLocationService.isAustralianIp())
            // Outside NZ the check goes on only when the IP region code matches NZ's lowercase
            // name, ignoring case. A null region code or any other region ends it, so the alert
            // appears only when the selected state is NZ or the IP resolves to NZ.
            if (country != Country.NZ) {
                val currentRegion = ipLocationService.getRegionCode()
                if (currentRegion == null || !currentRegion.equals(RegionNormalizer.getLowercaseName(Country.NZ), ignoreCase = true)) {
                    return@launch
                }
            }
            // Uses the first settings emission only. Null settings, or settings without a
            // migration entry, end the check.
            val settings = settingsRepository.observe().first() ?: return@launch
            val senzMigrationResponse = settings.senzMigration ?: return@launch

            // The forceful type wins over the informative one. The response is stored for the
            // alertVisible observer, and the flag is set on the main thread.
            if (senzMigrationResponse.alert?.isAlertTypeForceful == true) {
                senzMigration = senzMigrationResponse
                lifecycleScope.launch {
                    alertVisible.setValue(true)
                }
                return@launch
            }
            // A response that is neither forceful nor informative shows nothing.
            if (senzMigrationResponse.alert?.isAlertTypeInformative != true) {
                return@launch
            }

            // 0 = never shown, 1.0 = shown without a link, 1.5 = shown with a link
            val senzFraction = getPreferences().getIsShownSenzMigrationInformativeAlert()
            // For example, the first time with a URL stores 1.5 and shows the alert, and later
            // calls see 1.5 and do nothing. The first time without a URL stores 1.0; if a URL
            // appears later, the value moves to 1.5 and the alert shows once more. The value is
            // written before the alert is posted, so it counts as shown even if the activity goes
            // away first.
            if (senzFraction == 0f) {
                if (!senzMigrationResponse.alert?.androidURL.isNullOrEmpty()) {
                    getPreferences().setIsShownSenzMigrationInformativeAlert(1.5f)
                } else {
                    getPreferences().setIsShownSenzMigrationInformativeAlert(1.0f)
                }
                lifecycleScope.launch { showSenzMigrationInformativeAlert(senzMigrationResponse.alert?.androidURL) }
            } else if (senzFraction == 1f) {
                if (!senzMigrationResponse.alert?.androidURL.isNullOrEmpty()) {
                    getPreferences().setIsShownSenzMigrationInformativeAlert(1.5f)
                    lifecycleScope.launch { showSenzMigrationInformativeAlert(senzMigrationResponse.alert?.androidURL) }
                }
            }
        }
    }

    /** The informative alert: with the new app's store URL its primary button (upgrade) opens it. */
    private fun showSenzMigrationInformativeAlert(androidURL: String?) {
        // Without a URL the only button is Dismiss, and its true result opens nothing. With a URL,
        // Dismiss is the secondary button, which reports false.
        val hasUrl = !androidURL.isNullOrEmpty()
        showConfirmDialog(
            getString(R.string.senz_migration_alert_title),
            getString(R.string.senz_migration_alert_message),
            if (hasUrl) R.string.upgrade_caps else R.string.dismiss,
            if (hasUrl) R.string.dismiss else null
        ) { upgrade -> if (upgrade && hasUrl) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(androidURL))) }
    }

    /**
     * The screens hand their links to the host's MessageSink (privacy and terms rows, a match's
     * news and odds, the hub header): the host opens them, as its launchUrlInBrowser overrode it.
     */
    override fun showMessage(message: String) = launchUrlInBrowser(message)

    fun showSnackbar(message: String) {
        // LENGTH_LONG is overridden on the next line with 10000 ms, so the snackbar stays for ten
        // seconds. It is anchored to the landing bottom bar so it sits above it.
        val snackbar = Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG)
        snackbar.setDuration(10000)
        snackbar.anchorTo(R.id.landingBottomBar)
        snackbar.show()
    }

    /**
     * True only when the string parses with the dd/MM/yyyy pattern and falls on today by the
     * device's clock and time zone. A parse failure or any other throwable is logged and gives
     * false, so a stored date in another format always counts as not today.
     */
    fun isValidDate(dateString: String): Boolean {
        var isToday = false
        try {
            isToday = DateUtils.isToday(SimpleDateFormat("dd/MM/yyyy").parse(dateString).time)
        } catch (error: Throwable) {
            timber.log.Timber.e(error, "While parsing the date")
        }
        return isToday
    }

    /**
     * Called on every resume. The active, Today and DordaTec downloads are always enqueued. The
     * profile and entitlements downloads are enqueued only for a logged-in user, after that
     * check's flow emits.
     */
    fun syncData() {
        workSupervisor.downloadActive()
        workSupervisor.downloadToday()
        workSupervisor.downloadDordaTec()

        lifecycleScope.launch {
            // Only the first emission is read. Null counts as not logged in.
            if (userProfileRepository.isLoggedIn().first() == true) {
                workSupervisor.downloadUserProfile()
                workSupervisor.downloadEntitlements(true, entitlementsRepository)
            }
        }

        sendSubscriptionCountFirebaseProperty()
    }

    /**
     * Only for a logged-in user. With no stored attribution date, or a stored date that is not
     * today, it refreshes the region on IO after cancelling any earlier refresh. A date matching
     * today does nothing. Because it runs on each start, this refresh repeats at most until a date
     * for today is stored.
     */
    private suspend fun checkForLocationAttribution() {
        if (userProfileRepository.isLoggedIn().first() != true) {
            return
        }
        if (userRepository.getLocationAttributionDate().isNullOrEmpty()) {
            stateJob?.cancel()
            // The job runs in its own IO scope, so leaving STARTED does not cancel it. Only the
            // next refresh or closeSubscriptions cancels it.
            stateJob = CoroutineScope(Dispatchers.IO).launch {
                getDomainRegion()
            }
            return
        }
        val attributionDate = userRepository.getLocationAttributionDate()
        if (attributionDate != null && !isValidDate(attributionDate)) {
            stateJob?.cancel()
            stateJob = CoroutineScope(Dispatchers.IO).launch {
                getDomainRegion()
            }
        }
    }

    fun updateAppLaunchAttributeToServer() {
        CoroutineScope(Dispatchers.IO).launch {
            // Sends the app_name string resource as the launch attribute. It runs once per
            // activity instance, from the CREATED block.
            updateAttributeServiceUseCase.updateAppLaunchAttribute(resources.getString(R.string.app_name))
        }
    }

    /**
     * Runs when the user changes (see onStart). The old user's entitlements are cleared before
     * billing reconnects.
     */
    private suspend fun clearEntitlementsAndSyncPaywallPurchases() {
        entitlementsRepository.put(null)
        payWallHelper().startBillingConnection(this)
    }

    fun updateLocationAttributeToServer(value: String) {
        domainJob?.cancel()
        domainJob = CoroutineScope(Dispatchers.IO).launch {
            // Lowercasing with Locale.ROOT keeps the region code the same under any device locale,
            // for example under one whose rules change how the letter i is cased.
            updateAttributeServiceUseCase.updateLocationAttribute(value.lowercase(Locale.ROOT))
        }
    }

    /**
     * Builds a JSON object with the region setting method, the region code, the expat and stadium
     * flags and purchase texts, the app version, the autoplay preference, the Android release and
     * the debug identifier. Apart from regionSettingMethod, every key comes from a string
     * resource.
     */
    private suspend fun createFeedbackDiagnosticsJson(): Uri {
        val rootObject = JSONObject()
        rootObject.put("regionSettingMethod", if (getPreferences().getCurrentState().isGeoLocationAuto) "auto" else "manual")
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_region),
            getPreferences().getCurrentState().state.code
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_isExpat),
            AnalyticsManagerHolder.isExpat.value ?: false
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_expatPurchase),
            payWallHelper().expatPurchaseText()
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_isStadium),
            AnalyticsManagerHolder.isStadium.value ?: false
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_stadiumPurchase),
            payWallHelper().stadiumPurchaseText()
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_appVersion),
            "8.7.7"
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_autoplay),
            getPreferences().getAutoplayAudioPreference()
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_androidVersion),
            Build.VERSION.RELEASE
        )
        rootObject.put(
            applicationContext.resources.getString(R.string.feedback_diagnostics_key_debugIdentifier),
            getPreferences().getCrashlyticsId()
        )

        // MODE_PRIVATE replaces the file on each call. toString(1) indents the JSON by one space
        // per level.
        applicationContext.openFileOutput("diagnostics.json", Context.MODE_PRIVATE).use {
            it.write(rootObject.toString(1).toByteArray())
        }

        // openFileOutput writes into filesDir, so this File names the file just written.
        val file = File(applicationContext.filesDir, "diagnostics.json")
        // The authority must match a FileProvider declared for the app whose paths include
        // filesDir; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(applicationContext, "$packageName.fileprovider", file)
    }

    /**
     * Called from onResume. Each binder the holder emits replaces the mini player bar's binder,
     * which setUpMiniPlayerBar first set to the chromecast binder.
     */
    fun updateMiniPlayerBarServiceBinder() {
        lifecycleScope.launch {
            PlayerLiveDataHolder.serviceBinder().observe(this@LandingActivity) { serviceBinder ->
                binding.miniPlayerBar.setUpFourierPlayerServiceBinder(serviceBinder)
            }
        }
    }

    /**
     * Binds to a Custom Tabs service. Once it connects, a session is created, the browser warmed
     * up and the relationship validated, and only then is onSessionReady called. With no usable
     * browser a snackbar is shown and onSessionReady never runs.
     */
    fun openInBrowser(url: String, onSessionReady: () -> Unit) {
        val uri = Uri.parse(url)
        val callback = object : CustomTabsCallback() {}
        browserServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                customTabsSession = client.newSession(callback)
                client.warmup(0L)
                customTabsSession?.validateRelationship(1, uri, null)
                onSessionReady()
            }

            // The session is left set when the service disconnects. onStop clears it.
            override fun onServiceDisconnected(componentName: ComponentName) {
            }
        }
        // Passing false for ignoreDefault lets the user's default browser win when it supports
        // Custom Tabs. Otherwise the first supporting package from this list is used, and null
        // means none of them supports Custom Tabs.
        val browserPackageName = CustomTabsClient.getPackageName(
            this,
            listOf(
                "com.google.android.apps.chrome",
                "com.chrome.canary",
                "com.chrome.dev",
                "com.chrome.beta",
                "com.android.chrome",
                "com.sec.android.app.sbrowser",
                "com.microsoft.emmx",
                "org.mozilla.firefox",
                "com.brave.browser"
            ),
            false
        )
        if (browserPackageName != null && browserServiceConnection != null) {
            CustomTabsClient.bindCustomTabsService(
                this,
                browserPackageName,
                browserServiceConnection as CustomTabsServiceConnection
            )
            return
        }
        showSnackbar("No supported browser client found on device")
    }

    /**
     * When location permission is missing, or GPS is not turned on, the IP-based region is used; a
     * null region (by IP or location) sends no update.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getDomainRegion() {
        // Without location permission the IP region is used. A null IP region sends nothing.
        if (!SolroMexHelper.isPermissionGranted(applicationContext)) {
            ipLocationService.getRegionCode()?.let { updateLocationAttributeToServer(it) }
            return
        }
        // Falls back to the IP region when turnOnGps with true returns false.
        if (!turnOnGpsUseCase.turnOnGps(this, true)) {
            ipLocationService.getRegionCode()?.let { updateLocationAttributeToServer(it) }
            return
        }
        val location = getGeolocationFix(true)
        // A location that resolves to no region, or a region without a code, sends no update.
        val locationRegion = subRegionResolver.getDomainFromLocation(location)
        locationRegion?.state?.regionCode?.let { updateLocationAttributeToServer(it) }
    }

    /**
     * A blank title or message draws nothing, which is the state right after resetAlertState. Each
     * button and the dismiss run the same three steps in order: hide, report the result, reset.
     */
    @Composable
    fun ShowComposableAlertDialog() {
        if (titleComposableAlertDialog.isNotEmpty() && messageComposableAlertDialog.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = {
                    showAlertVisible.setValue(false)
                    resultCallBackComposableAlertDialog(false)
                    resetAlertState()
                },
                buttons = {
                    Column(
                        modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The secondary button only exists when a second label was given; it
                        // and a dismiss report false, the primary button reports true.
                        if (dialogIconSub != null) {
                            // Stacked buttons: the secondary card rounds its top corners by 10 dp
                            // and its bottom by 5 dp, with a 4 dp gap above the primary card,
                            // which mirrors that. A lone primary card is rounded 10 dp on every
                            // corner.
                            Card(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                shape = RoundedCornerShape(10.dp, 10.dp, 5.dp, 5.dp),
                                backgroundColor = Color.White,
                                elevation = 0.dp
                            ) {
                                TextButton(onClick = {
                                    showAlertVisible.setValue(false)
                                    resultCallBackComposableAlertDialog(false)
                                    resetAlertState()
                                }) {
                                    // A null label id shows an empty text.
                                    Text(text = dialogIconSub?.let { stringResource(it) }.orEmpty())
                                }
                            }
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                        Card(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            shape = if (dialogIconSub != null) {
                                RoundedCornerShape(5.dp, 5.dp, 10.dp, 10.dp)
                            } else {
                                RoundedCornerShape(10.dp, 10.dp, 10.dp, 10.dp)
                            },
                            backgroundColor = Color.White,
                            elevation = 0.dp
                        ) {
                            TextButton(onClick = {
                                showAlertVisible.setValue(false)
                                resultCallBackComposableAlertDialog(true)
                                resetAlertState()
                            }) {
                                Text(text = dialogIcon?.let { stringResource(it) }.orEmpty())
                            }
                        }
                    }
                },
                modifier = Modifier,
                title = {
                    Column {
                        Spacer(modifier = Modifier.height(24.dp))
                        // The title uses the bold h3 style with its size passed through
                        // fixedFontSize. The message below uses body1 in the same way. Both are
                        // centred.
                        Text(
                            text = titleComposableAlertDialog,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h3.copy(
                                color = colorResource(id = R.color.eerieBlack),
                                fontSize = fixedFontSize(MaterialTheme.typography.h3.fontSize),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                },
                text = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.height(0.dp))
                        Text(
                            text = messageComposableAlertDialog,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1.copy(
                                color = colorResource(id = R.color.eerieBlack),
                                fontSize = fixedFontSize(MaterialTheme.typography.body1.fontSize),
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                },
                shape = RoundedCornerShape(24.dp),
                backgroundColor = colorResource(id = R.color.antiFlashWhiteBackgroundSettings),
                properties = DialogProperties(usePlatformDefaultWidth = true)
            )
        }
    }

    @Composable
    private fun ShowSenzMigrationForcefulAlertDialog(response: SenzMigrationResponse) {
        // Back presses and taps outside do not dismiss it, so the dialog stays until alertVisible
        // changes. Its single button opens the response's android URL and leaves the dialog up;
        // with a null URL the button does nothing.
        Dialog(
            onDismissRequest = {
                alertVisible.setValue(false)
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            Card(shape = RoundedCornerShape(24.dp)) {
                TextButton(onClick = {
                    response.alert?.androidURL?.let { url ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }) {
                    Text(text = stringResource(id = R.string.upgrade_caps))
                }
            }
        }
    }

    override fun handleStreamBlocked() {
        // Only a known true billing state opens the paywall. False, or null before billing
        // reports, shows a one-button alert whose callback ignores the result.
        if (isBillingAvailable() == true) {
            navigate(MainNavDirections.actionPaywall())
        } else {
            showConfirmDialog(
                getString(R.string.alert),
                getString(R.string.billing_service_is_not_available),
                R.string.dismiss,
                null
            ) {}
        }
    }

    /**
     * A null or empty URL shows a snackbar. Any other URL opens through openInBrowser, which
     * launches the Custom Tabs intent with the session once the service connects.
     */
    override fun launchUrlInBrowser(url: String?) {
        try {
            if (!url.isNullOrEmpty()) {
                var browserUrl: String = url
                lifecycleScope.launch {
                    if (userRepository.isTimble()) {
                        browserUrl = browserUrl.replace(
                            "https://www.radio-network.example",
                            getString(R.string.timble_url)
                        )
                    }
                }
                // The launch runs later, in the service connection callback. The surrounding try
                // covers only the synchronous steps before it.
                openInBrowser(browserUrl) {
                    CustomTabsIntent.Builder(customTabsSession).build()
                        .launchUrl(this, Uri.parse(browserUrl))
                }
            } else {
                showSnackbar("Invalid URL. Please try again later.")
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "While launching URL in browser from bottom bar")
            showSnackbar("No supported browser client found on device")
        }
    }

    /**
     * Throws nothing. If the nav host fragment is missing or of another type, the cast fails and
     * the exception is logged, so callers get null, for example before the fragment exists.
     */
    override val navController: NavController? get() {
        return try {
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            (fragment as NavHostFragment).navController
        } catch (e: Exception) {
            timber.log.Timber.e(e, "While processing getNavigationController")
            null
        }
    }

    suspend fun getProductPrice(productId: String): String? = payWallHelper().getProductPrice(productId)

    /** Whether the user holds the expat subscription the subscription screen sells. */
    val subscribedLiveData: LiveData<Boolean> get() = EntitlementFlags.getExpat()

    /**
     * The renewal price the subscription screen shows: that of the first product of the user's
     * region paywall; null when the region has none or billing knows no price.
     */
    val renewalPriceProvider: suspend () -> String? = {
        val region = ferdinandPreferences.getCurrentState().state.regionCode
        get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY")).observe().first()
            ?.paywallObject?.get(region)?.androidResponse?.products
            ?.firstNotNullOfOrNull { it.productIdentifier }?.let { getProductPrice(it) }
    }

    /**
     * Maps the TAB_NAME value of a tab notification to a destination. A null or unknown name, for
     * example "podcasts", falls back to home.
     */
    private fun getNavDirections(tab: String?): NavDirections {
        when (tab) {
            "fixture" -> return MainNavDirections.actionFixture()
            "videos" -> return MainNavDirections.actionVideos()
            "news" -> return MainNavDirections.actionNews()
            "ralberio-hub" -> return MainNavDirections.actionNewsList(
                BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier,
                NewsListType.AllNews
            )
            "catchup" -> return MainNavDirections.actionCatchup()
            "track-hub" -> return MainNavDirections.actionTrackHub(BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
            "settings" -> return MainNavDirections.actionSettings()
        }
        return MainNavDirections.actionHome()
    }

    /**
     * Null until the billing connection reports its state.
     */
    fun isBillingAvailable(): Boolean? = payWallHelper().billingAvailableState.value

    fun navigateToPodcastShow(deeplink: FerdinandDeeplink) {
        timber.log.Timber.v("Deeplink found %s", deeplink)
        // Enqueues the podcast download, with true passed to it, before navigating, so the show's
        // data is being fetched while the activity waits to resume.
        workSupervisor.downloadPodcasts(true)
        lifecycleScope.launch {
            // The navigation waits until the activity is resumed.
            lifecycle.withResumed {
                navigate(MainNavDirections.actionPodcastShow(deeplink))
            }
        }
    }

    /**
     * Only the first matching key wins, in this order: the one-time login token, the polls
     * deeplink, the confetti flag, the tab notification, and otherwise the new-episodes podcast
     * deeplink. The start_stream key is checked after any of these branches.
     */
    fun processDeeplink(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("otl_token")) {
            navigate(MainNavDirections.actionOtlLogin(bundle.getString("otl_token")))
        } else if (bundle != null && bundle.containsKey("POLLS_DEEPLINK_KEY") &&
            bundle.getString("POLLS_DEEPLINK_KEY") == "POLLS_DEEPLINK"
        ) {
            // The active audio dialog opens only when the bundle parses as a pending-intent
            // deeplink.
            if (DeeplinkPendingIntentFactory().fromBundle(bundle) != null) {
                // The active audio dialog is not opened again when it is already shown
                if (getNavController()?.currentBackStackEntry?.destination?.id != R.id.dialogActiveAudio) {
                    navigate(MainNavDirections.actionActiveAudio())
                }
            }
        } else if (bundle != null && bundle.containsKey("SHOW_KONFETTI_KEY") &&
            bundle.getBoolean("SHOW_KONFETTI_KEY", false)
        ) {
            lifecycleScope.launch {
                // The confetti starts one second later. It runs in lifecycleScope, so it is
                // dropped if the activity is destroyed first.
                delay(1000L)
                showKonfetti()
            }
        } else if (bundle != null && bundle.containsKey("TYPE_NOTIFICATION_TO_DISPLAY") &&
            bundle.getString("TYPE_NOTIFICATION_TO_DISPLAY") == "TYPE_TAB_NOTIFICATION"
        ) {
            launchTabNotification(bundle)
        } else {
            PodcastNewEpisodesIntentFactory().fromBundle(bundle)?.let {
                navigateToPodcastShow(it)
            }
        }
        // The channel a sign-in or sign-up was asked for (its stream key) plays once landing opens
        // after it, with the confetti of a sign-up as well.
        bundle?.getString("start_stream")?.let { streamKey ->
            lifecycleScope.launch { playStreamUrl(streamKey) }
        }
    }

    private fun launchTabNotification(bundle: Bundle) {
        lifecycleScope.launch {
            // Does nothing when there is no nav controller.
            getNavController()?.navigate(getNavDirections(bundle.getString("TAB_NAME")))
        }
    }

    fun purchaseStadiumFreeTrialEntitlement(product: AndroidProductsResponse) {
        launchInBackground {
            // Schedules the free-trial job service under job id 1. Scheduling again with the same
            // id replaces a pending job rather than adding one.
            val jobInfo = JobInfo.Builder(
                1,
                ComponentName(this@LandingActivity, StadiumFreeTrialEntitlementsJobService::class.java)
            ).build()
            (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(jobInfo)
            // A product without an entitlement category only schedules the job. With one, the free
            // trial is requested first and the entitlement flags are refreshed afterwards.
            product.entitlementCategory?.let {
                entitlementsServiceUseCase.purchaseFreeTrial(it)
                // The flags follow the entitlements the server granted (a "stadium" one unlocks the stadium editions).
                payWallHelper().checkEntitlements()
            }
        }
    }

    suspend fun purchaseProduct(productId: String) {
        payWallHelper().purchase(productId, this)
    }

    fun redeemCodewordEntitlements(codeword: String) {
        launchInBackground {
            // A user who is logged out, or who has no user id, gets no result posted at all.
            if (userProfileRepository.isLoggedIn().first() != true) {
                return@launchInBackground
            }
            val userId = userProfileRepository.getUserId() ?: return@launchInBackground
            val response = entitlementsServiceUseCase.redeemCodeword(userId, codeword)
            // On failure the HTTP message is used, unless the error body is JSON with an
            // errorMessage field, which replaces it. A body that is not JSON or lacks that field
            // keeps the HTTP message. The error body can be read only once, so it is read a single
            // time into errorResponse.
            if (!response.isSuccessful) {
                var errorMessage = response.message()
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val errorResponse = errorBody.string()
                    if (errorResponse != null) {
                        try {
                            errorMessage = JSONObject(errorResponse).getString("errorMessage")
                        } catch (e: JSONException) {
                            timber.log.Timber.e(e, "While parsing redeem codeword error response")
                        }
                    }
                }
                // Receivers get a failed StatusLabel with the chosen message.
                EventBus.getDefault().post(StatusLabel(response.isSuccessful, errorMessage))
                return@launchInBackground
            }
            // On success the body is stored as the current entitlements before the flags are
            // rechecked, then a successful StatusLabel with the body's message is posted.
            entitlementsRepository.put(response.body())
            // The flags follow the entitlements the server granted (an "expat" one unlocks the paywall).
            payWallHelper().checkEntitlements()
            EventBus.getDefault().post(StatusLabel(response.isSuccessful, response.body()?.message))
        }
    }

    override fun onBackPressed() {
        // With no fragment back stack entries the default back handling runs and the activity is
        // marked as finished by back. Otherwise one fragment entry is popped and consentDone stays
        // unchanged.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
            consentDone = true
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any destroy that the back-finish path did not precede stops the tracker and persists the
        // polls.
        if (!consentDone) {
            sensicTracker.stop()
            pollsNotificationViewModel.persistence()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onDomainSelectedEvent(event: RegionState) {
        // Attribution updates still running for the old region are cancelled before the region
        // switch runs. The cached news-for-you lists are cleared on IO, so the next reads fetch
        // the new region's data.
        closeSubscriptions()
        lifecycleScope.launch(block = DomainSelectedCoroutine(this, event))
        CoroutineScope(Dispatchers.IO).launch {
            newsForYouRepository.put(null)
            teamsListRepository.put(null)
        }
    }

    /**
     * Only a true flag acts: the current destination is popped, then the expat paywall is opened
     * from a separate Main coroutine, which is dispatched after the pop. False or null does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExpatPaywallCallbackEvent(event: OptionalFlag) {
        if (event.flag == true) {
            lifecycleScope.launch {
                getNavController()?.popBackStack()
                CoroutineScope(Dispatchers.Main).launch {
                    navigate(MainNavDirections.actionExpatPaywall())
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The voice search handler sees the new intent first, then its extras go through the same
        // deeplink handling as a launch.
        voiceSearchHandler.handleSearchIntent(intent)
        processDeeplink(intent?.extras)
    }

    override fun onPause() {
        super.onPause()
        // From here on, EventBus events are not delivered until onResume registers again.
        EventBus.getDefault().unregister(this)
        castManager.releaseCastContext()
        pollsNotificationViewModel.setPlaying({ getNavController() }, true)
        // Records this activity's local class name as the current screen name when it pauses.
        AnalyticsManagerHolder.screenName.setValue(localClassName)
    }

    override fun onResume() {
        super.onResume()
        // Resuming clears the back-finish mark, so a later destroy without a back press stops the
        // tracker again.
        consentDone = false
        try {
            // EventBus throws if the subscriber is already registered. The error is logged, so
            // resuming goes on.
            EventBus.getDefault().register(this)
        } catch (th: Throwable) {
            timber.log.Timber.e(th, "While registering for event bus")
        }
        senTvTabLiveVideoCheck()
        castManager.initializeCastContext(applicationContext)
        pollsNotificationViewModel.setPlaying({ getNavController() }, false)
        // Each resume re-enqueues the downloads and reconnects billing.
        syncData()
        payWallHelper().startBillingConnection(this)

        lifecycleScope.launch {
            // The token is validated only for a logged-in user. The mini player binder observer is
            // attached either way, after that check.
            if (userProfileRepository.isLoggedIn().first() == true) {
                userProfileViewModel.validateTokenAsync()
            }
            updateMiniPlayerBarServiceBinder()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start. When the user changes, the entitlements are cleared and billing
        // reconnects.
        userProfileViewModel.callbacks = LandingViewModelCallbacks(this)
        userProfileViewModel.setOnUserChangedListener {
            lifecycleScope.launch {
                clearEntitlementsAndSyncPaywallPurchases()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops whichever player binder is paused when the activity stops
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val paused = FourierPlayerState.PlayerState.Paused
                if (fourierPlayerServiceBinder.playerState == paused) {
                    timber.log.Timber.d("onStop ---> stopping player from fourierPlayerServiceBinder on destroy...")
                    fourierPlayerServiceBinder.getPlayerServiceSuspend()?.stop()
                } else if (chromecastPlayerServiceBinder.playerState == paused) {
                    timber.log.Timber.d("onStop ---> stopping player from chromecastPlayerServiceBinder on destroy...")
                    chromecastPlayerServiceBinder.getPlayerServiceSuspend()?.stop()
                } else if (serviceBinders().stadiumPlayerServiceBinder.playerState == paused ||
                    serviceBinders().stadiumPlayerServiceBinder.playerState == FourierPlayerState.PlayerState.Stop ||
                    serviceBinders().stadiumPlayerServiceBinder.playerState == FourierPlayerState.PlayerState.Other
                ) {
                    timber.log.Timber.d("onStop ---> stopping player from stadiumPlayerServiceBinder on destroy...")
                    serviceBinders().stadiumPlayerServiceBinder.setStopRequestedAndDisconnect(true)
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e, "While stopping player instance from onDestroy...")
            }
        }

        // The service binding is released only when a session was made, and both references are
        // dropped so the next openInBrowser binds again.
        if (customTabsSession != null) {
            browserServiceConnection?.let { unbindService(it) }
            browserServiceConnection = null
            customTabsSession = null
        }
    }

    /**
     * Blanking the title and message makes ShowComposableAlertDialog draw nothing. The result
     * callback is left in place.
     */
    fun resetAlertState() {
        titleComposableAlertDialog = ""
        messageComposableAlertDialog = ""
        dialogIcon = null
        dialogIconSub = null
    }

    fun restorePurchases() {
        // Restores purchases, passing true along with the activity.
        payWallHelper().restorePurchases(this, true)
    }

    fun senTvTabLiveVideoCheck() {
        lifecycleScope.launch {
            val regionCode = getPreferences().getCurrentState().state.code
            // Collects the featured videos for the region code, with "primary" as the fallback.
            // Each emitted list's first video updates the bottom bar's live video, and empty lists
            // are skipped. The collection runs until lifecycleScope ends.
            featuredVideoDao.getByRegionIdWithFallback(regionCode, "primary")
                .map { videos -> videos.firstOrNull() }
                .filterNotNull()
                .collect { video ->
                    bottomBarViewModel.updateSenTvLiveVideo(video)
                }
        }
    }

    suspend fun sendFeedbackDiagnosticsEmail(context: Context) {
        val contentUri = createFeedbackDiagnosticsJson()

        val targetIntent = Intent(Intent.ACTION_SEND)
        // Sent as any type, with the support address and subject. The read grant lets the chosen
        // mail app open the content URI.
        targetIntent.type = "*/*"
        targetIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.email_support_address)))
        targetIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_support_subject))
        targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        targetIntent.putExtra(Intent.EXTRA_STREAM, contentUri)

        context.startActivity(Intent.createChooser(targetIntent, context.getString(R.string.send_feedback)))
    }

    fun sendSubscriptionCountFirebaseProperty() {
        lifecycleScope.launch {
            // The subscription count from the episode DAO is stored in the app preferences.
            val subscriptionCount = episodeSearchDao.getSubscriptionCount()
            appPreferences.setSubscribedCount(subscriptionCount)
        }
    }

    fun setUpMiniPlayerBar() {
        // The chromecast binder is set first. updateMiniPlayerBarServiceBinder later replaces it
        // with whatever the player holder emits.
        binding.miniPlayerBar.setUpFourierPlayerServiceBinder(chromecastPlayerServiceBinder)
        binding.miniPlayerBar.setOnClickListener {
            // Taps are ignored while buffering or preparing to play. Both of the other branches
            // open the active audio sheet.
            if (miniPlayerViewModel.playerState.let { it != FourierPlayerState.PlayerState.Buffering && it != FourierPlayerState.PlayerState.PreparingPlay }) {
                if (miniPlayerViewModel.audioNotificationLiveData.value == null) {
                    showActiveAudioSheet(true)
                } else {
                    openAudioNotification()
                }
            }
        }

        lifecycleScope.launch {
            // Each change of the bar's control view updates the mini player's visibility, and from
            // then on the bar's play button is bound as well.
            binding.miniPlayerBar.updatePlayerControlView.observe(this@LandingActivity) {
                miniPlayerViewModel.updateVisibility()
            }
            // Once the bar's controls exist, its play button also resumes the last-played item.
            binding.miniPlayerBar.updatePlayerControlView.observe(this@LandingActivity, ExoPlayClickBinder(this@LandingActivity)::invoke)
        }
    }

    fun setUpBottomBar() {
        val bottomBar = binding.bottomBarView
        // A navigation item navigates only when selectModel returns directions. A URL item opens
        // its android URL in the browser.
        bottomBar.setOnItemClickListener { model: BottomBarModel ->
            if (model is NavigationBottomBarModel) {
                bottomBarViewModel.selectModel(model)?.let { directions ->
                    getNavController()?.navigate(directions)
                }
            } else if (model is UrlBottomBarModel) {
                launchUrlInBrowser(model.androidURL)
            }
        }

        // Each new list replaces the bar's items and selects again the model the view model holds,
        // if any.
        bottomBarViewModel.models.observe(this) { list ->
            bottomBar.setList(list)
            bottomBarViewModel.selectedModel?.let { model ->
                bottomBar.setSelected(model)
            }
        }

        bindToolbar(binding)

        // Every destination change updates the toolbar. Nothing is attached when there is no nav
        // controller yet.
        getNavController()?.addOnDestinationChangedListener { _, destination, arguments ->
            updateToolbar(destination, arguments)
        }
    }

    /**
     * Returns the inherited mediaPlayer, whose stadium binder onStop checks.
     */
    private fun serviceBinders() = mediaPlayer

    /** The location-attribution updates still running belong to the region just left. */
    private fun closeSubscriptions() {
        stateJob?.cancel()
        domainJob?.cancel()
    }

    private fun showActiveAudioSheet(show: Boolean) {
        // False does nothing.
        if (show) navigateToActiveAudioSheet()
    }

    /** The mini player's item is open in the active audio sheet. */
    private fun openAudioNotification() = navigateToActiveAudioSheet()
}

/** The nav controller getter under the name Kotlin callers use for it. */
fun Navigable.getNavController(): NavController? = navController
