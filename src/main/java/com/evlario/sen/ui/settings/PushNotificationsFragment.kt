/*
 * Shows a settings screen with four on/off switches for push notification groups, built in Compose
 * inside a ComposeView from a view binding. onCreateView inflates the binding and then calls
 * setupViews, which loads the stored switch values into four observable state fields and sets the
 * screen content: a Scaffold with a toolbar from LandingActivity above ComposeContent. When a
 * switch is turned on while system notifications are off, a dialog points to the app's
 * notification settings. Each toggle then updates a topic subscription through an injected use
 * case on a background coroutine and, after that returns, saves the new value to
 * PushNotificationBackupPreferences. The binding must be assigned before setupViews runs, because
 * setupViews reads binding.composeView.
 */
package com.evlario.sen.ui.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.lifecycleScope
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import androidx.core.app.NotificationManagerCompat
import app.ui.BaseFragment
import app.ui.BaseActivity
import app.backup.PushNotificationBackupPreferences
import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import app.pushnotification.AbstractPushNotificationUseCase
import fonts.adjustedFontSize
import app.ui.theme.FerdinandComposeTheme as AppTheme
import databinding.ComposeViewBinding

class PushNotificationsFragment : BaseFragment() {
    val screenName = "Push-Notifications"

    /**
     * Koin's inject() is a lazy delegate, so each dependency is resolved on first access, not when
     * the fragment is constructed.
     */
    private val pushNotificationBackupPreferences: PushNotificationBackupPreferences by inject()
    private val abstractPushNotificationUseCase: AbstractPushNotificationUseCase by inject()
    private val podcastV2ShowPushNotificationUseCase: PodcastV2ShowPushNotificationUseCase by inject()
    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComposeViewBinding

    /**
     * Compose state read by ComposeContent, so writing a value redraws its switch. All four start
     * false and show false until setupViews has read the stored values.
     */
    private val announcementsSwitch = mutableStateOf(false)
    private val newsSwitch = mutableStateOf(false)
    private val podcastEpisodesSwitch = mutableStateOf(false)
    private val nfySwitch = mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = ComposeViewBinding.inflate(inflater, container, false)
        // Lets data binding expressions in the layout observe LiveData against the fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        val root = binding.root
        // Must follow the assignment of binding, which setupViews reads.
        setupViews()
        return root
    }

    @Composable
    fun ComposeContent(padding: PaddingValues) {
        // Lays out all four setting cards inside one item. The first card has 10dp top and 5dp
        // bottom corners, the middle two have 5dp on every corner, and the last has 5dp top and
        // 10dp bottom corners. With 4dp gaps between them, the stack reads as one grouped block.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(colorResource(R.color.culturedGrey))
        ) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp),
                        shape = RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp,
                            bottomStart = 5.dp,
                            bottomEnd = 5.dp,
                        ),
                        color = Color.White,
                        elevation = 0.dp
                    ) {
                        // Every row's onToggle follows the same order: update local state first,
                        // so the switch moves at once, then check notification permission, then
                        // run the remote and stored update off the main thread.
                        SettingRow(
                            title = stringResource(R.string.announcements),
                            checked = announcementsSwitch.value,
                            onToggle = {
                                announcementsSwitch.value = it
                                if (it && !NotificationManagerCompat.from(requireContext())
                                        .areNotificationsEnabled()
                                ) {
                                    showNotificationsPermissionComposableAlert()
                                }
                                CoroutineScope(Dispatchers.Default).launch {
                                    abstractPushNotificationUseCase.updateAnnouncementsTopic(it)
                                    // Runs only after updateAnnouncementsTopic returns; if that
                                    // call throws, the saved switch value is not written.
                                    pushNotificationBackupPreferences.setAnnouncementsPushNotificationSwitch(it)
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp),
                        shape = RoundedCornerShape(5.dp),
                        color = Color.White,
                        elevation = 0.dp
                    ) {
                        SettingRow(
                            title = stringResource(R.string.news),
                            checked = newsSwitch.value,
                            onToggle = {
                                newsSwitch.value = it
                                if (it && !NotificationManagerCompat.from(requireContext())
                                        .areNotificationsEnabled()
                                ) {
                                    showNotificationsPermissionComposableAlert()
                                }
                                CoroutineScope(Dispatchers.Default).launch {
                                    // The topic update runs only when a stored top-news topic
                                    // exists. With null the subscription is skipped, but the
                                    // switch value below is still saved.
                                    pushNotificationBackupPreferences.getTopNewsSubscriptionTopic()
                                        ?.let { topic ->
                                            abstractPushNotificationUseCase.updateTopNewsTopic(it, topic)
                                        }
                                    pushNotificationBackupPreferences.setNewsPushNotificationSwitch(it)
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp),
                        shape = RoundedCornerShape(5.dp),
                        color = Color.White,
                        elevation = 0.dp
                    ) {
                        SettingRow(
                            title = stringResource(R.string.podcast_episodes),
                            checked = podcastEpisodesSwitch.value,
                            onToggle = {
                                podcastEpisodesSwitch.value = it
                                if (it && !NotificationManagerCompat.from(requireContext())
                                        .areNotificationsEnabled()
                                ) {
                                    showNotificationsPermissionComposableAlert()
                                }
                                CoroutineScope(Dispatchers.Default).launch {
                                    // Applies the new value to every podcast show topic at once,
                                    // not to a single show.
                                    podcastV2ShowPushNotificationUseCase.updateAllPodcastShowsTopics(it)
                                    pushNotificationBackupPreferences.setPodcastEpisodesPushNotificationSwitch(
                                        it
                                    )
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp),
                        shape = RoundedCornerShape(5.dp, 5.dp, 10.dp, 10.dp),
                        color = Color.White,
                        elevation = 0.dp
                    ) {
                        SettingRow(
                            title = stringResource(R.string.nfy),
                            checked = nfySwitch.value,
                            onToggle = {
                                nfySwitch.value = it
                                if (it && !NotificationManagerCompat.from(requireContext())
                                        .areNotificationsEnabled()
                                ) {
                                    showNotificationsPermissionComposableAlert()
                                }
                                CoroutineScope(Dispatchers.Default).launch {
                                    // This switch is backed by the teams topics of the podcast
                                    // show use case, not by the general push use case.
                                    podcastV2ShowPushNotificationUseCase.updateAllTeamsTopics(it)
                                    pushNotificationBackupPreferences.setNFYPushNotificationSwitch(it)
                                }
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }

    /**
     * Stateless row: checked comes from the caller and onToggle is passed straight to the Switch,
     * so the switch moves only when the caller writes its state field.
     */
    @Composable
    private fun SettingRow(
        title: String,
        checked: Boolean,
        onToggle: (Boolean) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the title all width left over after the switch, so long titles wrap
            // and the switch stays at the end.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 18.dp),
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.colorAccentBlackVariant1),
                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                )
            )

            // Only the checked colors are overridden, with thumb and track in the same primary
            // color; the unchecked colors stay at the Switch defaults.
            Switch(
                checked = checked,
                onCheckedChange = onToggle,
                modifier = Modifier.padding(horizontal = 16.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                    checkedTrackColor = MaterialTheme.colors.primary
                )
            )
        }
    }

    /**
     * Runs in lifecycleScope, so a pending dialog launch is cancelled if the fragment is
     * destroyed. It does nothing when the fragment's context is not a BaseActivity. The title and
     * description fall back to empty text when the context is null.
     */
    private fun showNotificationsPermissionComposableAlert() {
        lifecycleScope.launch {
            (context as? BaseActivity)?.apply {
                // Inside apply, this refers to the activity, so the fragment is named explicitly
                // to read its context.
                val title: String = this@PushNotificationsFragment.context?.resources
                    ?.getString(R.string.notifications_permission_dialog_title) ?: ""
                val description: String = this@PushNotificationsFragment.context?.resources
                    ?.getString(R.string.notifications_permission_dialog_description) ?: ""

                // The positive button uses the accessibility_settings label and the negative uses
                // cancel. The callback receives true only for the positive choice.
                showConfirmDialog(
                    title,
                    description,
                    R.string.accessibility_settings,
                    R.string.cancel
                ) { isAccepted ->
                    if (isAccepted) {
                        // Opens the system notification settings page for this app's own package,
                        // where the user can enable notifications.
                        val intent = Intent(
                            Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        ).putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            requireContext().packageName
                        )
                        // Passing null means no extra launch options.
                        requireContext().startActivity(intent, null)
                    }
                }
            }
        }
    }

    /**
     * Returns the toolbar view built by LandingActivity for the current navigation destination, or
     * null if the activity is another type, navController or currentDestination is null, or the
     * coroutine has not set the value when the return runs.
     */
    private fun getToolbarView(): View? {
        var toolbarView: View? = null

        // lifecycleScope dispatches on Main.immediate, so when called on the main thread this
        // block runs before launch returns, unless it suspends.
        lifecycleScope.launch {
            (requireActivity() as? LandingActivity)?.apply {
                val currentDestination = navController?.currentDestination
                currentDestination?.let {
                    // Receives the fragment's own arguments, so the toolbar can depend on how this
                    // screen was opened.
                    toolbarView = getToolbarLayoutForCompose(
                        this@PushNotificationsFragment.requireContext(),
                        it,
                        this@PushNotificationsFragment.arguments
                    )
                }
            }
        }

        // Holds whatever the coroutine above has assigned by this point, otherwise null.
        return toolbarView
    }

    private fun setupViews() {
        // Preferences are read in lifecycleScope while the content below is set right away, so the
        // first frame shows all switches off and recomposes once each value is read.
        lifecycleScope.launch {
            announcementsSwitch.value = pushNotificationBackupPreferences.isAnnouncementsPushNotificationsOn()
            newsSwitch.value = pushNotificationBackupPreferences.isNewsPushNotificationsOn()
            podcastEpisodesSwitch.value = pushNotificationBackupPreferences.isPodcastEpisodesPushNotificationsOn()
            nfySwitch.value = pushNotificationBackupPreferences.isNFYPushNotificationsOn()
        }
        val composeView: ComposeView = binding.composeView
        // The composition is disposed when the fragment's view is destroyed, not the fragment
        // itself, which matches a view that is recreated on back-stack return.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner
            )
        )

        composeView.setContent {
            Scaffold(
                modifier = Modifier,
                topBar = {
                    AppTheme {
                        // The fixed 88dp height and culturedGrey background match the list
                        // background below, so bar and content read as one surface.
                        TopAppBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(88.dp),
                            backgroundColor = colorResource(R.color.culturedGrey),
                            elevation = 0.dp,
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // Called during composition, so each recomposition of the top bar asks
                            // LandingActivity for a toolbar view again. When it returns null, the
                            // bar stays empty.
                            getToolbarView()?.let {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                ) {
                                    // Android throws IllegalStateException when adding a view that
                                    // already has a parent, so the factory detaches it first. The
                                    // update block is empty, so nothing is refreshed after
                                    // creation.
                                    AndroidView(
                                        factory = { _ ->
                                            // The toolbar view may still be attached to a previous parent
                                            if (it.parent != null) {
                                                (it.parent as ViewGroup).removeView(it)
                                            }
                                            it
                                        },
                                        modifier = Modifier,
                                        update = {
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            ) { padding ->
                AppTheme {
                    // Uses the Scaffold's padding so the first card starts below the top bar
                    // rather than under it.
                    ComposeContent(padding)
                }
            }
        }
    }
}
