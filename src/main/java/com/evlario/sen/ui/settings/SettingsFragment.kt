/*
 * Builds the settings screen. Each row takes its label and current value from the injected
 * repositories, and its click listener opens a sheet, a navigation action, a confirm dialog or a
 * link message. setupViews wires everything and runs from onCreateView, onActivityCreated and
 * onResume, so rows are refilled each time the screen comes back. Changes made elsewhere arrive as
 * EventBus events between onResume and onPause, and each handler re-reads the rows it affects. A
 * debug section is unlocked through header taps and a Compose password dialog driven by
 * debugModeLiveData. Profile images go from the picker to the crop activity to an upload in
 * onActivityResult.
 */
package com.evlario.sen.ui.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.audio.usecase.AudioStateTracker
import app.ui.BaseActivity
import app.ui.BaseFragment
import app.ui.navigate
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.login.LoginActivity
import app.ui.bindings.FragmentSettingsBinding
import app.work2.downloadEntitlements
import app.session.ItemCount
import app.session.RegionState
import app.session.RestoreFinishedEvent as RestorePurchaseCallbackEvent
import app.session.TopNewsHolder
import com.evlario.sen.ui.settings.onLogoutSelectedEvent as onLogoutChoice
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.session.PayWallHelper
import app.fourier.notification.PlayerListenerRegistry
import app.db.PodcastDao
import geo.FerdinandPreferences as AppPreferences
import app.profile.ImageDataUseCase
import profile.ImagePickerIntents
import app.profile.UserProfileViewModel
import app.push.notifications.PodcastTopicSubscriber
import app.persistence.unstructured.UnstructuredRepository
import tabs.TabSelection
import tabs.TabVisibility
import fonts.adjustedFontSize as fixedFontSize
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import app.ui4.DimensionUtils
import app.work.WorkSupervisor
import java.io.File

/**
 * Collaborators come from Koin through inject() delegates, which resolve on first access; the
 * helper files beside this one reach them through the internal accessors further down.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; every setup method and listener reads it, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentSettingsBinding

    val tabName: String = BottomBarIdentifier.SettingsIdentifier.name

    private val subscriptionViewModel: UserProfileViewModel by viewModel()

    private val userSessionRepository: UserProfileRepository by inject()
    private val preferencesRepository: UserRepository by inject()
    private val imagePickerIntents: ImagePickerIntents by inject()
    private val avatarUploader: ImageDataUseCase by inject()
    private val playerRegistry: PlayerListenerRegistry by inject()
    /**
     * Built during construction, so reading playerRegistry here resolves that injection as soon as
     * the fragment is created rather than on first use.
     */
    private val autoPlayController = AudioStateTracker(playerRegistry)

    private val accountRepository: AppPreferences by inject()
    private val loginManager: PodcastTopicSubscriber by inject()
    private val episodeRepository: PodcastDao by inject()
    private val billingHelper: PayWallHelper by inject()
    private val paywallLauncher: WorkSupervisor by inject()
    /**
     * All four repositories share one generic type, and type arguments are erased at runtime, so
     * only the Koin qualifier name tells them apart.
     */
    private val settingsFetcher: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))
    private val entitlementsFetcher: UnstructuredRepository<EntitlementsResponse> by inject(named("BEAN_ENTITLEMENTS_REPOSITORY"))
    private val teamsFetcher: UnstructuredRepository<TeamsListResponse> by inject(named("BEAN_NFY_TEAMSLIST_REPOSITORY"))
    private val newsForYouFetcher: UnstructuredRepository<NewsForYouResponse> by inject(named("BEAN_NFY_NEWSLIST_REPOSITORY"))

    /**
     * True while the debug password dialog should show. The observer set in setupViews puts the
     * dialog into debugModeConfigView for true and leaves it empty for false.
     */
    private val debugModeLiveData = MutableLiveData(false)
    /**
     * Holds the error text returned by the last enableDebugMode call, or null after a success.
     */
    private val debugPasswordState = mutableStateOf<String?>(null)
    /**
     * True means the last password attempt failed. It drives the field's error styling and the
     * message below the field, and typing clears it.
     */
    private var debugEnabledState = mutableStateOf(false)
    /**
     * Holds the time of the first tap in the current header-tap sequence and how many taps that
     * sequence has counted so far.
     */
    private val lastTapTimeState = mutableStateOf(0L)
    private val debugTapCountState = mutableStateOf(0)

    /**
     * Inflates the data-binding layout with this fragment as lifecycle owner, so LiveData in the
     * view model updates the views. It then wires every row before returning the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binder = FragmentSettingsBinding.inflate(inflater, container, false)
        binder.lifecycleOwner = this
        binder.setViewModel(subscriptionViewModel)
        binding = binder
        val root = binder.root

        setupViews()

        return root
    }

    /**
     * When logged in, shows the logout and profile rows and hides login; otherwise shows only
     * login. The two groups are never visible together.
     */
    internal fun updateLoginVisibility(isLoggedIn:Boolean) {
        if (isLoggedIn) {
            binding.logout.visibility = View.VISIBLE
            binding.userProfile.visibility = View.VISIBLE
            binding.login.visibility = View.GONE
        } else {
            binding.logout.visibility = View.GONE
            binding.userProfile.visibility = View.GONE
            binding.login.visibility = View.VISIBLE
        }
    }

    /**
     * Labels the Crashlytics ID and reset rows and wires their taps to copy or reset the ID. Both
     * rows take the visibility that visibleOrGone(false) returns.
     */
    private fun setupCrashlyticsRow() {

        binding.crashlyticsId.visibility = DimensionUtils.visibleOrGone(false)
        binding.crashlyticsId.findViewById<TextView>(R.id.text)?.text = getString(R.string.settings_crashlytics_id_label)

        // The ID is read inside a coroutine, so the subtitle stays empty until the repository
        // returns it.
        lifecycleScope.launch {
            binding.crashlyticsId.findViewById<TextView>(R.id.text2)?.text = accountRepository.getCrashlyticsId()
        }

        binding.crashlyticsId.setOnClickListener {
            lifecycleScope.launch {
                copyCrashlyticsIdToClipboard()
            }
        }

        // reset button

        binding.crashlyticsReset.visibility = DimensionUtils.visibleOrGone(false)
        binding.crashlyticsReset.findViewById<TextView>(R.id.text)?.text = getString(R.string.settings_crashlytics_reset_label)
        binding.crashlyticsReset.findViewById<TextView>(R.id.text2)?.text = getString(R.string.settings_crashlytics_reset_subtitle)
        // Resetting also restarts the app; see resetCrashlyticsId.
        binding.crashlyticsReset.setOnClickListener {
            lifecycleScope.launch {
                resetCrashlyticsId()
            }
        }

    }

    /**
     * Shows the region on the domain row. A non-blank sub-region title wins; otherwise the state's
     * title is used. For example, a blank sub-region with state title X shows X.
     */
    private fun setupCurrentDomain() {
        lifecycleScope.launch {
            val st = accountRepository.getCurrentState()
            var st2 = st.subRegionTitle
            val st3 = if(!st2.isNullOrBlank()) st2 else st.state.title
            setRowTexts(binding.domain, R.string.settings_domain,value = st3)
        }
    }

    /**
     * Gives this nullable overload its own JVM name, so its signature does not clash with the
     * inherited showMessage(String). A null message shows nothing.
     */
    @JvmName("showMessageIfAny")
    private fun showMessage(message: String?) {
        message?.let { super.showMessage(it) }
    }

    /**
     * A blank top-news value becomes null, so setRowTexts falls back to the not-selected string.
     */
    private fun setupCurrentTopNews() {
        lifecycleScope.launch {
            val st = accountRepository.getTopNews()
            var st2 = st.value
            val st3 = if(st2.isNotBlank()) st2 else null
            setRowTexts(binding.topNews, R.string.settings_top_news, value = st3)

        }
    }

    /**
     * Runs from every setupViews pass and again after a correct debug password. The stored debug
     * flag decides whether the section shows and whether the header tap counter is wired.
     */
    private fun setupDebugModeConfig() {
        lifecycleScope.launch {
            val isDebug = preferencesRepository.getIsDebugMode()

            binding.debugSectionContainer.visibility = DimensionUtils.visibleOrGone(isDebug)
            binding.debugEnvironmentText.text = preferencesRepository.getDebugModeEnvironment() ?: ""
            binding.timbleSwitch.isChecked = preferencesRepository.isTimbleEnabled()
            binding.videoPreRollSwitch.isChecked = preferencesRepository.getIsVideoPreRoll()

            if (!isDebug) {
                // Five quick taps on the header turn on debug mode
                binding.headerSettingsText.setOnClickListener {
                    // Trace: taps at 0, 400, 800, 1200 and 1600 ms count 1 through 4, and the
                    // fifth reaches else and opens the password dialog. A tap arriving more than
                    // TRIPLE_TAP_TIMEOUT after the sequence's first tap resets the count to 0 and
                    // starts a new sequence. On the very first tap lastTapTimeState is 0, so the
                    // reset changes nothing.
                    val duration = System.currentTimeMillis() - lastTapTimeState.value
                    if (duration > TRIPLE_TAP_TIMEOUT) {
                        debugTapCountState.value = 0
                        lastTapTimeState.value = 0
                    }

                    when (debugTapCountState.value) {
                        0 -> {
                            lastTapTimeState.value = System.currentTimeMillis()
                            debugTapCountState.value++

                        }

                        1, 2, 3 -> debugTapCountState.value++
                        else -> {
                            debugTapCountState.value = 0
                            lastTapTimeState.value = 0
                            debugModeLiveData.value = true
                        }
                    }
                }
            }
        }

        // The environment itself is chosen inside the bottom sheet; this row only opens it.
        binding.debugEnvironmentContainer.setOnClickListener {
            SettingsEnvironmentSelectBottomSheet.create().show(parentFragmentManager,"debug_environment")

        }

        binding.debugOnboardingContainer.setOnClickListener {
            lifecycleScope.launch {
                // Copies the token from loginManager; the toast calls it Token.
                copyToClipboard(loginManager.getToken(), "Token")
            }
        }

        binding.debugTimbleContainer.setOnClickListener {
            navigate(SettingsFragmentDirections.actionTimble())
        }

        // Saved in a fresh IO scope, which is not cancelled when the fragment is destroyed.
        binding.timbleSwitch.setOnCheckedChangeListener { _, isChecked ->
            CoroutineScope(Dispatchers.IO).launch {
                preferencesRepository.setTimbleEnabled(isChecked)
            }
        }

        binding.videoPreRollSwitch.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                // Returns early when the switch already matches the stored value, so setting
                // isChecked from storage in the coroutine above cannot trigger a restart.
                if (preferencesRepository.getIsVideoPreRoll() == isChecked) return@launch
                CoroutineScope(Dispatchers.IO).launch {
                    preferencesRepository.setIsVideoPreRoll(isChecked)
                }
                // restart the app so the new setting is used
                val packageManager: PackageManager = requireContext().packageManager
                val appPackageName: String = requireContext().packageName
                // Same relaunch as in resetCrashlyticsId: the package's launch intent runs in a
                // new task with CLEAR_TOP and the current activity finishes. Without a launch
                // intent nothing restarts.
                val intent = packageManager.getLaunchIntentForPackage(appPackageName)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    getActivity()?.finish()
                }
            }
        }
    }

    /**
     * A null LiveData value counts as false. Either an active subscription or the expat flag shows
     * both the subscription row and the expat header.
     */
    private fun updateTabVisibility() {
        val subscribed = TabVisibility.subscriptionLiveData().value == true || TabVisibility.expatLiveData().value == true
        binding.subscriptionItem.visibility = if (subscribed) View.VISIBLE else View.GONE
        binding.headerExpat.visibility = if (subscribed) View.VISIBLE else View.GONE
    }

    /**
     * Puts labelRes into the row's text view and value into text2, or valRes when value is null; a
     * null row is skipped. For example, setRowTexts(binding.login, R.string.settings_login) shows
     * the login label above the not-selected string.
     */
    private fun setRowTexts(row: View?, labelRes: Int, valRes: Int = R.string.settings_not_selected, value: String? = null) {
        row?.findViewById<TextView>(R.id.text)?.text = getString(labelRes)
        row?.findViewById<TextView>(R.id.text2)?.text = (value ?: getString(valRes))
    }

    private fun setupVersionRow() {
        binding.versionMakersMark.visibility = DimensionUtils.visibleOrGone(true)
        // The version suffix is fixed text appended to the app name, not read from the package.
        val title = resources.getString(R.string.app_name) + " v8.7.7"
        binding.versionMakersMark.findViewById<TextView>(R.id.textVersionTitle)?.text = title
        val description: String = getString(R.string.crafted_by)
        val creator: String = getString(R.string.project_diamond)
        val spannableString = SpannableString("$description $creator".trimIndent())
        // description.length splits the string. Characters before it get dark_text in normal
        // style; the space and creator after it get blueJeans in bold. With a 10-character
        // description, indices 0 until 10 are dark and 10 to the end are blue.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.dark_text, null)), 0, description.length, 0)
        spannableString.setSpan(StyleSpan(Typeface.NORMAL), 0, description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.blueJeans, null)), description.length, spannableString.length, 0)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), description.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.versionMakersMark.findViewById<TextView>(R.id.textVersionDescription)?.text = spannableString
        // Tapping the credit passes the urlBellaLor string to showMessage.
        binding.versionMakersMark.findViewById<TextView>(R.id.textVersionDescription)?.setOnClickListener { showMessage(context?.resources?.getString(R.string.urlBellaLor)) }
    }

    /**
     * Runs from onCreateView, onActivityCreated and onResume. Each pass re-reads login and
     * autoplay state and sets every listener again.
     */
    private fun setupViews() {
        CoroutineScope(Dispatchers.Main).launch {
            // isLoggedIn is a flow. first() takes its current value, and anything but true is
            // treated as logged out.
            updateLoginVisibility(userSessionRepository.isLoggedIn().first() == true)
            val autoPlay = accountRepository.getAutoplayAudioPreference()
            binding.autoPlayAudio.findViewById<SwitchCompat>(R.id.switch_auto_play_audio)?.isChecked = autoPlay
        }
        binding.userProfile.setOnClickListener {
            startActivityForResult(imagePickerIntents.pickImageIntent(), imagePickerIntents.pickImageRequestCode())
        }

        setRowTexts(binding.login, R.string.settings_login)
        setRowTexts(binding.logout, R.string.settings_logout)
        setupCurrentDomain()
        setRowTexts(binding.pushNotifications, R.string.settings_push_notifications)
        setRowTexts(binding.deletePodcasts, R.string.settings_delete_podcasts)
        setRowTexts(binding.privacy, R.string.settings_privacy)
        setRowTexts(binding.terms, R.string.settings_terms)

        updateTabVisibility()
        setRowTexts(binding.review, R.string.settings_review)
        setRowTexts(binding.feedback, R.string.settings_feedback)
        setupVersionRow()
        setupCrashlyticsRow()
        setupDebugModeConfig()

        binding.subscriptionItem.setOnClickListener { openSubscriptionsPage() }
        binding.domain.setOnClickListener { openDomainSelection() }
        binding.topNews.setOnClickListener { openTopNewsSelection() }
        binding.login.setOnClickListener {
            val loginIntent = Intent(activity, LoginActivity::class.java).apply {
                putExtra("otl","")
            }
            startActivity(loginIntent)
        }
        binding.logout.setOnClickListener {
            lifecycleScope.launch {
                showLogoutSheet()
            }
        }
        binding.review.setOnClickListener { openPlayStore() }
        binding.feedback.setOnClickListener { startFeedback() }
        binding.privacy.setOnClickListener { openPrivacyPolicy() }
        binding.terms.setOnClickListener { openTerms() }
        binding.pushNotifications.setOnClickListener { openNotifications() }
        binding.deletePodcasts.setOnClickListener { showDeleteDownloadDialogue() }

        // Tapping the whole row forwards a click to the switch, so row and switch toggle the same
        // way.
        binding.autoPlayAudio.setOnClickListener {
            performAutoPlayClick()
        }
        binding.autoPlayAudio.findViewById<SwitchCompat>(R.id.switch_auto_play_audio)?.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                // Skips when the stored preference already equals the new state, so setting
                // isChecked from storage above neither stops playback nor saves. Otherwise
                // playback stops first and the new preference is saved on IO.
                if (accountRepository.getAutoplayAudioPreference() == isChecked) return@launch
                autoPlayController.stopPlayback()
                CoroutineScope(Dispatchers.IO).launch {
                    accountRepository.updateAutoplayAudioPreference(isChecked)
                }
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            // Each value change resets the Compose content: true composes the password dialog,
            // false composes nothing.
            debugModeLiveData.observeForever { show -> binding.debugModeConfigView.setContent { if (show) ComposeDebugModeConfigAlertDialog() } }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume. Handlers below receive events only while the
        // screen is resumed, and only one registration exists at a time, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        setupViews()
        // Errors thrown inside the IO coroutine go to the CoroutineExceptionHandler; this catch
        // only sees errors raised while launching it.
        try {
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                // Finds the settings tab's position in the cached tab list and selects it on the
                // main thread. indexOfFirst yields -1 when no tab has the identifier settings, and
                // that -1 is passed on unchanged. A null settings object or tab list skips the
                // update.
                val settings = settingsFetcher.observe().first()
                settings?.tabsList?.let {
                    val tm = it.indexOfFirst { tab -> tab.identifier == "settings" }
                    lifecycleScope.launch {
                        TabSelection.select(tm)
                    }
                }

            }
        } catch (e: Exception) {
            Timber.e(e, "While updating selected tab index.")
        }
        EventBus.getDefault().register(this)

        viewModel.trackSettings(requireActivity())

        // For logged-in users, the view model is kicked off and entitlements are downloaded again.
        // The toolbar is refreshed in both cases when the host is LandingActivity.
        lifecycleScope.launch {
            if (userSessionRepository.isLoggedIn().first() == true) {
                subscriptionViewModel.callKickoff()
                paywallLauncher.downloadEntitlements(true, entitlementsFetcher)
            }
            (activity as? LandingActivity)?.refreshToolbar()
        }

    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the view model's delete prompt and callbacks reach the current
        // fragment instance.
        subscriptionViewModel.setDeleteAccountListener { showDeleteUserDialog() }
        // The view model reports logout, deletion and token failure through SettingsListener.
        subscriptionViewModel.callbacks = SettingsListener(this)
    }

    /** The logout sheet's choice as LogoutSelectedEvent.kt handles it: 0 logs this device out, 1 asks to delete the account. */
    private fun UserProfileViewModel.logout(event: ItemCount) = onLogoutChoice(event)

    // The members the helper files beside this one reach the fragment through
    internal fun getSessionRepositoryFor() = userSessionRepository
    internal fun getPreferencesRepositoryFor() = preferencesRepository
    internal fun getSubscriptionViewModelFor() = subscriptionViewModel
    internal fun getSessionRepositoryForTest() = userSessionRepository
    internal fun getPreferencesRepositoryForTest() = preferencesRepository
    internal suspend fun callClearNewsForYou() = clearNewsForYouDataFromLocal()
    internal suspend fun callClearEntitlements() = clearEntitlementsAndSyncPaywallPurchases()
    internal fun callUpdateLoginVisibility(isLoggedIn: Boolean) = updateLoginVisibility(isLoggedIn)
    internal fun callShowDeleteUserDialog() = showDeleteUserDialog()

    /**
     * Clears the stored entitlements first, then asks LandingActivity's paywall manager to restore
     * purchases. With any other host, only the clearing happens.
     */
    private suspend fun clearEntitlementsAndSyncPaywallPurchases() {
        entitlementsFetcher.save(null)
        (activity as? LandingActivity)?.let {
            it.getPaywallManager().restorePurchases(it, false)
        }
    }

    /**
     * Clears the personalised news list and the team list together.
     */
    private suspend fun clearNewsForYouDataFromLocal() {
        newsForYouFetcher.save(null)
        teamsFetcher.save(null)
    }

    /**
     * The toast shows even when no clipboard service is found and nothing was copied.
     */
    private suspend fun copyCrashlyticsIdToClipboard() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE)
                as? ClipboardManager
        clipboard?.apply {
            val clip = accountRepository.getCrashlyticsId().let {
                    ClipData.newPlainText("Log ID", it)
                }
            setPrimaryClip(clip)
        }
        val toastH = Toast.makeText(getContext(), "ID copied to clipboard", Toast.LENGTH_LONG)
        toastH.show()
    }

    /**
     * The clip is always labelled FCM_TOKEN; name is used only in the toast text.
     */
    private fun copyToClipboard(token:String, name:String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE)
                as? ClipboardManager
        clipboard?.apply {
            val clip = ClipData.newPlainText("FCM_TOKEN", token)

            setPrimaryClip(clip)

        }
        val toastH = Toast.makeText(getContext(), "$name copied to clipboard", Toast.LENGTH_LONG)
        toastH.show()
    }

    /**
     * Deletion is requested only when an FCM token is stored; with no token, nothing happens.
     */
    private fun deleteAccount() {
        lifecycleScope.launch{
            preferencesRepository.getFCMToken()?.let {
                subscriptionViewModel.callDeleteAccountAsync()
            }
        }

    }

    /**
     * Removes filesDir/podcasts and everything below it, then clears the episode cache. If the
     * folder does not exist, the cache is left as it is.
     */
    private fun deleteDownloadedPodcasts() {

        val podcastFolder = File(context?.filesDir,"podcasts/")

        if(podcastFolder.exists()) {
            podcastFolder.deleteRecursively()
            updateEpisodeData()
        }

    }

    private fun updateEpisodeData() {
        lifecycleScope.launch {
            episodeRepository.clearCache()
        }
    }

    /**
     * Nothing shows unless the context is a BaseActivity. The callback receives true for the
     * delete button, and only then are downloads removed.
     */
    private fun showDeleteDownloadDialogue() {
        lifecycleScope.launch {
            (context as? BaseActivity)?.showConfirmDialog(context?.resources?.getString(R.string.deletePodcastsDialogueTitle) ?: "", "${context?.resources?.getString(R.string.deletePodcastsConfirm)}", R.string.accessibility_delete, R.string.cancel) {
                if (it) {
                    deleteDownloadedPodcasts()
                }
            }
        }
    }

    /**
     * Reached through the delete-account listener set in onStart; confirming calls deleteAccount.
     */
    private fun showDeleteUserDialog() {
        (context as? BaseActivity)?.showConfirmDialog(context?.resources?.getString(R.string.deleteUserDialogueTitle) ?: "", "${context?.resources?.getString(R.string.deleteUserConfirm)}", R.string.accessibility_delete, R.string.cancel) {
            if (it) {
                deleteAccount()
            }
        }
    }

    private fun performAutoPlayClick() {
        binding.autoPlayAudio.findViewById<SwitchCompat>(R.id.switch_auto_play_audio)?.performClick()
    }

    private fun openDomainSelection() {
        navigate(SettingsFragmentDirections.actionDomain())
    }

    /**
     * Uses LandingActivity's feedback screen when live video is enabled, otherwise the in-app
     * feedback destination. With the flag set and a different host, nothing opens.
     */
    private fun startFeedback() {
        lifecycleScope.launch {
            if(accountRepository.getHasLiveVideoSenTv()) {
                (activity as? LandingActivity)?.openFeedback(requireContext())
            } else {
                navigate(SettingsFragmentDirections.actionFeedback())
            }
        }
    }

    private fun showLogoutSheet() {
        SettingsLogoutSelectBottomSheet.newInstance().show(parentFragmentManager,"sheet_logout")
    }

    /**
     * Like the store, terms and subscription rows, this passes a URL string to showMessage, which
     * skips a null when the fragment has no context.
     */
    private fun openPrivacyPolicy() {
        val url = context?.resources?.getString(R.string.privacy_policy_url)
        showMessage(url)
    }

    private fun openNotifications() {
        navigate(SettingsFragmentDirections.actionNotifications())
    }

    private fun openPlayStore() {
        val link = context?.resources?.getString(R.string.play_store_url)
        showMessage(link)
    }

    private fun openTerms() {
        val url = context?.resources?.getString(R.string.terms_url)
        showMessage(url)
    }

    private fun openTopNewsSelection() {
        navigate(SettingsFragmentDirections.actionTopNews())
    }

    private fun openSubscriptionsPage() {
        val url = context?.resources?.getString(R.string.play_store_subscriptions_url)
        showMessage(url)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ComposeDebugModeConfigAlertDialog() {
        var text by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { debugModeLiveData.value = false },
            buttons = {
                Column(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        shape = RoundedCornerShape(10.dp, 10.dp, 5.dp, 5.dp),
                        backgroundColor = Color.LightGray,
                        elevation = 0.dp
                    ) {
                        TextButton(onClick = { debugModeLiveData.value = false }) {
                            Text(text = stringResource(R.string.cancel))
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Card(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        shape = RoundedCornerShape(5.dp, 5.dp, 10.dp, 10.dp),
                        backgroundColor = Color.LightGray,
                        elevation = 0.dp
                    ) {
                        // enableDebugMode returns an error message, or null on success. Null
                        // closes the dialog and reruns setupDebugModeConfig so the debug section
                        // appears; an error keeps the dialog open and marks the field.
                        TextButton(onClick = {
                            lifecycleScope.launch {
                                val error = preferencesRepository.enableDebugMode(text)
                                debugPasswordState.value = error
                                debugEnabledState.value = error != null
                                if (error == null) {
                                    debugModeLiveData.value = false
                                    setupDebugModeConfig()
                                }
                            }
                        }) {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    }
                }
            },
            modifier = Modifier.heightIn(min = 178.dp).wrapContentHeight(),
            title = { Text(text = stringResource(R.string.debug_mode_dialog_title)) },
            text = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.height(18.dp))
                    val interactionSource = remember { MutableInteractionSource() }
                    // Typing clears the error flag, so the error indicator and message disappear
                    // until the next failed attempt.
                    BasicTextField(
                        value = text,
                        onValueChange = {
                            text = it
                            debugEnabledState.value = false
                        },
                        modifier = with(TextFieldDefaults) {
                            Modifier.fillMaxWidth()
                                .background(Color.LightGray, TextFieldShape)
                                .indicatorLine(
                                    enabled = true,
                                    isError = debugEnabledState.value,
                                    interactionSource = interactionSource,
                                    colors = textFieldColors(
                                        textColor = colorResource(R.color.colorPrimary),
                                        backgroundColor = Color.LightGray,
                                        placeholderColor = colorResource(R.color.grayOnyxTransparent30)
                                    )
                                )
                        },
                        readOnly = false,
                        textStyle = MaterialTheme.typography.body2.copy(
                            fontSize = fixedFontSize(MaterialTheme.typography.body2.fontSize),
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Start
                        ),
                        singleLine = true,
                        maxLines = 1,
                        interactionSource = interactionSource,
                        decorationBox = { innerTextField ->
                            TextFieldDefaults.TextFieldDecorationBox(
                                value = text,
                                innerTextField = innerTextField,
                                enabled = true,
                                singleLine = true,
                                visualTransformation = VisualTransformation.None,
                                interactionSource = interactionSource,
                                isError = debugEnabledState.value
                            )
                        }
                    )
                    // The message falls back to the generic password-error string when no error
                    // text is stored.
                    if (debugEnabledState.value) {
                        val message = debugPasswordState.value
                            ?: stringResource(R.string.debug_mode_dialog_password_error)
                        Text(
                            text = message,
                            modifier = Modifier.padding(start = 5.dp, top = 5.dp, end = 5.dp),
                            color = MaterialTheme.colors.error,
                            style = MaterialTheme.typography.caption
                        )
                    }
                }
            },
            shape = RoundedCornerShape(24.dp),
            backgroundColor = colorResource(R.color.antiFlashWhiteBackgroundSettings),
            properties = DialogProperties(usePlatformDefaultWidth = true)
        )
    }

    /**
     * Runs setupViews again and also fills the domain and top-news rows once the activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        setupCurrentDomain()
        setupCurrentTopNews()
    }

    /**
     * Handles two steps: a picked image's URI is sent on to the crop activity, and the crop result
     * is uploaded. Results that are not RESULT_OK, or that carry no data, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK && data!=null) {
            try {

                if(requestCode == imagePickerIntents.pickImageRequestCode()) {
                    cropImage(data.data)
                } else if(requestCode == imagePickerIntents.cropRequestCode()) {
                    // for cropped image

                    val extras = data.extras
                    if (extras != null) {
                        // The crop activity may return the bitmap inline under the extras key
                        // data. Without extras, the bitmap is read from the result URI instead.
                        val imageBitmap = extras.getParcelable<Bitmap>("data")

                        // The upload runs on IO, and the URL it returns is stored as the avatar.
                        CoroutineScope(Dispatchers.IO).launch {
                            val image = avatarUploader.sendImageData(imageBitmap)
                            userSessionRepository.setAvatarUrl(image)
                        }
                    } else {
                        val selectedImage = MediaStore.Images.Media.getBitmap(activity?.contentResolver, data.data)
                        CoroutineScope(Dispatchers.IO).launch {
                            val image = avatarUploader.sendImageData(selectedImage)
                            userSessionRepository.setAvatarUrl(image)
                        }
                    }
                }

            }  catch (e: Exception) {
                Timber.e(e, "While processing image on ActivityResult")
                Toast.makeText(context, "Some error occurred while processing the image", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * If no activity can handle the crop intent, the error is logged and the picked image is
     * dropped.
     */
    private fun cropImage(uri: Uri?) {
        try {
            startActivityForResult(imagePickerIntents.cropIntent(uri), imagePickerIntents.cropRequestCode())
        } catch (e: ActivityNotFoundException) {
            Timber.e(e,"While perform crop...")
        }
    }

    /**
     * Resets the ID, then relaunches the launch activity in a new task and finishes this one so
     * the app restarts. Without a launch intent, nothing restarts.
     */
    private suspend fun resetCrashlyticsId() {
        accountRepository.resetCrashlyticsId()

        // restart the app so the new id is used
        val packageManager: PackageManager = requireContext().packageManager
        val appPackageName: String = requireContext().packageName
        val intent = packageManager.getLaunchIntentForPackage(appPackageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            getActivity()?.finish()
        }

    }

    /**
     * On a domain change, the domain row is re-read and subscription and expat visibility is
     * recomputed.
     */
    @Suppress("Unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDomainSelectedEvent(event: RegionState) {
        setupCurrentDomain()
        CoroutineScope(Dispatchers.Main).launch {
            updateTabVisibility()
        }
    }

    /**
     * Runs the logout choice, then clears news-for-you data, then entitlements, in that order
     * inside one IO coroutine, so the caches are emptied only after the logout call returns.
     */
    @Suppress("Unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutSelectedEvent(event: ItemCount) {
        CoroutineScope(Dispatchers.IO).launch   {
            subscriptionViewModel.logout(event)
            clearNewsForYouDataFromLocal()
            clearEntitlementsAndSyncPaywallPurchases()
        }
    }

    /**
     * After a purchase restore finishes, the subscription row and expat header visibility is
     * recomputed.
     */
    @Suppress("Unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestorePurchaseCallbackEvent(event: RestorePurchaseCallbackEvent) {
        CoroutineScope(Dispatchers.Main).launch {
            updateTabVisibility()
        }
    }

    @Suppress("Unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopNewsSelectedEvent(event: TopNewsHolder) {
        // The row is refreshed after the new selection is saved on IO, so it shows the new
        // title.
        CoroutineScope(Dispatchers.IO).launch   {
            accountRepository.setTopNews(event.topNews)
            setupCurrentTopNews()
        }
    }

    companion object {
        /**
         * Milliseconds allowed between the first header tap of a sequence and any later tap in it.
         */
        private const val TRIPLE_TAP_TIMEOUT = 2500L
    }

}
