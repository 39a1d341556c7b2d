/*
 * Chooses and draws the toolbar, status bar and bottom bar for each navigation destination. A
 * destination id and its argument bundle first go through updateBottomBarFromDestination, which
 * sets bottom bar visibility. Then one of two mappers turns them into a ToolbarState:
 * getToolbarState feeds renderToolbarState, which drives the activity's action bar, and
 * getToolbarLayoutForCompose inflates a standalone toolbar view. Bottom bar visibility combines
 * the stored navigation flag with keyboard state, so both navigation and keyboard changes end in
 * updateBottomBarVisibility. bindToolbar supplies the bottom bar view, and onCreate creates the
 * keyboard monitor that the visibility update reads.
 */
package app.landing

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import app.news.navigation.NewsV2GridFragmentArgs as NewsGridFragmentArgs
import app.news.navigation.NewsV2HomeFragmentArgs as NewsHomeFragmentArgs
import app.news.navigation.NewsV2ListFragmentArgs as NewsListFragmentArgs
import app.telvilia.PodcastV2HomeFragmentArgs
import app.repository2.AuthRepository
import app.settings.GeolocationActivity
import app.ui.bindings.ActivityLandingBinding
import app.ui4.DimensionUtils
import app.ui.util.StatusBarUtils
import app.video.VideoHomeFragmentArgs as VideoHomeArgs
import app.video.VideoSeeAllFragmentArgs as VideoSeeAllArgs
import com.lormeria.hall.bottombar.BottomBarView
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import com.squareup.picasso.Picasso
import keyboard.KeyboardVisibilityMonitor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.inject
import podcast.PodcastV2ShowListFragmentArgs
import podcast.showprofile.ShowProfileViewModel
import ralberio.DordaTecListFragmentArgs

/**
 * Holds the bar state shared by every destination update: the requested bottom bar visibility, the
 * keyboard monitor and the bottom bar view.
 */
abstract class ToolbarActivity : GeolocationActivity() {
    /**
     * Injected through Koin; read only by toolBarForDordaTec when it builds the hub sponsor state.
     */
    private val logoRepository: AuthRepository by inject()
    /**
     * Visibility requested by navigation, before the keyboard is taken into account; starts true
     * so the bar shows until a destination says otherwise.
     */
    private var isBottomBarVisible: Boolean = true
    /**
     * Created in onCreate; updateBottomBarVisibility reads it, so calling that method before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var keyboardVisibilityListener: KeyboardVisibilityMonitor
    /**
     * Set by bindToolbar; while it is still null, visibility updates have no view to change.
     */
    private var bottomBar: BottomBarView? = null

    /**
     * Updates the logo, sponsor and title views inside the action bar's current custom view to
     * match state. Branch order sets precedence: a shown title wins over a sponsor URL, and a URL
     * wins over a sponsor drawable. With none of them the app logo shows and the sponsor area
     * hides. Every lookup is null-safe, so a layout that lacks a view just skips it.
     * renderToolbarState calls this right after setContentLayout, so the lookups see the new
     * layout.
     */
    fun applyToolbarViewsState(state: ToolbarState) {
        val customToolbar: View? = supportActionBar?.customView
        val senLogo = customToolbar?.findViewById<AppCompatImageView>(R.id.toolbar_logo)
        val sponsorContainer =
            customToolbar?.findViewById<ConstraintLayout>(R.id.toolbar_sponsor_layout)
        val sponsorLogo = sponsorContainer?.findViewById<ImageView>(R.id.toolbar_sponsor_logo)
        val toolbarTitle = customToolbar?.findViewById<TextView>(R.id.toolbar_title)
        if (state.isShowTitle) {
            toolbarTitle?.text = state.title
            // The title case hides the sponsor image, shows its container and leaves the app logo
            // as it was.
            sponsorLogo?.let { DimensionUtils.hide(it) }
            sponsorContainer?.let { DimensionUtils.show(it) }
        } else if (!state.sponsorLogoUrl.isNullOrEmpty()) {
            senLogo?.let { DimensionUtils.hide(it) }
            sponsorContainer?.let { DimensionUtils.show(it) }
            // Picasso loads the image asynchronously, so the sponsor view is shown before its
            // image arrives.
            Picasso.get().load(state.sponsorLogoUrl).into(sponsorLogo)
            sponsorLogo?.let { DimensionUtils.show(it) }
            toolbarTitle?.text = state.title
        } else if (state.sponsorLogoRes != null) {
            senLogo?.let { DimensionUtils.hide(it) }
            sponsorContainer?.let { DimensionUtils.show(it) }
            sponsorLogo?.setImageResource(state.sponsorLogoRes)
            sponsorLogo?.let { DimensionUtils.show(it) }
            toolbarTitle?.text = state.title
        } else {
            senLogo?.let { DimensionUtils.show(it) }
            sponsorContainer?.let { DimensionUtils.hide(it) }
        }
        // Runs after all four branches; the logo resource is fetched in a coroutine, so it is
        // applied after this method returns.
        setupToolbarSenLogo()
    }

    /**
     * Builds a standalone toolbar view for a destination instead of configuring the action bar. It
     * first updates the bottom bar, then maps the destination to a ToolbarState and picks a
     * layout: default, track hub, or the detail layout for everything else. States that are hidden
     * but not default, such as the fallback branch, get the detail layout and come back from
     * setUpCustomToolbarCompose as a zero-sized GONE view.
     */
    internal suspend fun getToolbarLayoutForCompose(
        context: Context,
        destination: NavDestination,
        arguments: Bundle?
    ): View? {
        // updateBottomBarFromDestination returns whether the bottom bar is visible, so is1stLevel
        // is true when the bar is hidden. For example, fragment_video_see_all hides the bar, which
        // gives is1stLevel = true and a back arrow.
        val is1stLevel = !updateBottomBarFromDestination(destination, arguments)
        val showBackArrow = is1stLevel
        val state: ToolbarState =
            when (destination.id) {
                // Onboarding gets the settings status bar colour but a hidden, non-default
                // toolbar, which setUpCustomToolbarCompose turns into an empty view.
                R.id.fragmentTopNewsOnBoarding -> ToolbarState.defaultState(showBackArrow).copy(
                    statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                    isToolbarHidden = true,
                    isToolbarDefault = false,
                )
                // Settings-style screens always show the back arrow, whatever the level, with a
                // title and matching toolbar and status bar colours.
                R.id.fragment_onboarding_list_debug -> ToolbarState.defaultState(true)
                    .copy(
                        isShowTitle = true,
                        title = getString(R.string.settings_debug_onboarding_item),
                        toolbarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                        statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings
                    )
                R.id.fragment_region_picker -> ToolbarState.defaultState(true).copy(
                    isShowTitle = true,
                    title = getString(R.string.select_domain),
                    toolbarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                    statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings
                )
                R.id.fragment_newsV2_home -> ToolbarState.titleState(
                    getString(R.string.title_newsV2_home),
                    showBackArrow,
                )
                // Args are parsed only when a bundle exists; a null bundle passes null args, and
                // the helper then builds a title state whose title is null.
                R.id.fragment_newsV2_grid -> newsV2ToolbarState(arguments?.let { NewsGridFragmentArgs.fromBundle(it) }, showBackArrow)
                R.id.fragment_newsV2_list -> newsV2ListToolbarState(arguments?.let { NewsListFragmentArgs.fromBundle(it) }, showBackArrow)
                R.id.fragment_video -> ToolbarState.titleState(
                    getString(R.string.title_video),
                    showBackArrow,
                )
                // Without a bundle the title is null, so the title view gets null text.
                R.id.fragment_video_see_all -> ToolbarState.titleState(
                    arguments?.let { VideoSeeAllArgs.fromBundle(it) }?.toolbarTitle,
                    showBackArrow,
                )
                R.id.fragmentFeedback -> ToolbarState.defaultState(true).copy(
                    isShowTitle = true,
                    title = getString(R.string.feedback_toolbar_title),
                    toolbarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                    statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings
                )
                R.id.fragmentTopNews -> ToolbarState.defaultState(true).copy(
                    isShowTitle = true,
                    title = getString(R.string.settings_top_news),
                    toolbarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                    statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings
                )
                R.id.fragmentPushNotifications -> ToolbarState.defaultState(true).copy(
                    isShowTitle = true,
                    title = getString(R.string.settings_push_notifications),
                    toolbarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                    statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings
                )
                R.id.fragment_ralberio_hub -> toolBarForDordaTec(
                    arguments?.let {
                        DordaTecListFragmentArgs.fromBundle(
                            it
                        )
                    }, showBackArrow
                )
                R.id.fragment_telviLia_home -> podcastToolbarState(
                    arguments?.let {
                        PodcastV2HomeFragmentArgs.fromBundle(
                            it
                        )
                    }, showBackArrow
                )
                else -> ToolbarState.defaultState(showBackArrow).copy(isToolbarHidden = true, isToolbarDefault = false)
            }


        // isToolbarDefault is checked before isToolbarWithTrackHub, so a state with both flags
        // gets the default layout.
        return if (state.isToolbarDefault) {
            setUpCustomToolbarCompose(context, R.layout.toolbar_default, state)
        } else if (state.isToolbarWithTrackHub) {
            setUpCustomToolbarCompose(context, R.layout.toolbar_custom_track_hub, state)
        } else {
            setUpCustomToolbarCompose(context, R.layout.toolbar_custom_detail, state)
        }
    }


    /**
     * Maps a destination to the state that renderToolbarState applies to the action bar.
     * isTopLevel is passed straight through as the back arrow flag; updateToolbar supplies the
     * inverse of bottom bar visibility. Many screens here set isToolbarHidden = true, which hides
     * the action bar and skips all view binding in renderToolbarState.
     */
    private suspend fun getToolbarState(
        destination: NavDestination,
        arguments: Bundle?,
        isTopLevel: Boolean?
    ): ToolbarState =
        when (destination.id) {
            // These keep the default state but hide the action bar; isStatusBarHidden keeps its
            // default false, so applyBarVisibility shows the status bar.
            R.id.fragment_playlist_see_all,
            R.id.fragment_video_show_profile,
            R.id.fragment_telviLia_susbscription,
            R.id.fragment_telviLia_onboard,
            R.id.fragment_ferdinand_today -> ToolbarState.defaultState(isTopLevel)
                .copy(isToolbarHidden = true)

            R.id.fragment_settings,
            R.id.fragment_region_picker,
            R.id.fragmentTopNewsOnBoarding,
            R.id.fragment_onboarding_list_debug -> ToolbarState.defaultState(isTopLevel).copy(
                statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                isToolbarHidden = true
            )

            R.id.fragmentFeedback,
            R.id.fragmentTopNews,
            R.id.fragmentPushNotifications -> ToolbarState.defaultState(isTopLevel).copy(
                statusBarColorRes = R.color.antiFlashWhiteBackgroundSettings,
                isToolbarHidden = true,
            )

            // Reuses the grid mapper but hides the action bar for this screen.
            R.id.fragment_newsV2_grid -> newsV2ToolbarState(arguments?.let { NewsGridFragmentArgs.fromBundle(it) }, isTopLevel).copy(
                isToolbarHidden = true
            )

            R.id.fragment_newsV2_list -> newsV2ListToolbarState(arguments?.let { NewsListFragmentArgs.fromBundle(it) }, isTopLevel).copy(
                isToolbarHidden = true
            )

            R.id.fragment_video -> ToolbarState.titleState(
                getString(R.string.title_video),
                isTopLevel,
            ).copy(isToolbarHidden = true)

            R.id.fragment_video_see_all -> ToolbarState.titleState(
                arguments?.let { VideoSeeAllArgs.fromBundle(it) }?.toolbarTitle,
                isTopLevel,
            ).copy(isToolbarHidden = true)

            // Null flags make applyBarVisibility leave both bars as they were, so these dialogs
            // keep the current bar state.
            R.id.dialogActiveAudio,
            R.id.dialogSenTalk -> ToolbarState.defaultState(isTopLevel)
                .copy(isToolbarHidden = null, isStatusBarHidden = null)

            R.id.fragmentNewsV2Search -> ToolbarState.titleState(
                getString(R.string.title_newsV2_home),
                isTopLevel,
            )
            R.id.fragmentVideoSearch -> ToolbarState.titleState(
                getString(R.string.title_video),
                isTopLevel,
            )
            R.id.fragment_telviLia_home -> podcastToolbarState(
                arguments?.let {
                    PodcastV2HomeFragmentArgs.fromBundle(
                        it
                    )
                }, isTopLevel
            ).copy(isToolbarHidden = true)

            R.id.fragment_podcast_compose_search -> ToolbarState.titleState(
                getString(R.string.title_podcasts),
                isTopLevel,
            )
            R.id.fragment_telviLia_search -> ToolbarState.titleState(
                getString(R.string.title_podcasts),
                isTopLevel,
            )
            // Show lists keep the action bar visible, with a title taken from the args.
            R.id.fragment_telviLia_show_list -> ToolbarState.titleState(
                arguments?.let { PodcastV2ShowListFragmentArgs.fromBundle(it) }?.toolbarTitle,
                isTopLevel,
            )
            // The profile's isFirstLevel flag hides the status bar; a missing bundle or flag gives
            // false, which keeps the status bar shown.
            R.id.fragment_telviLia_show_profile -> {
                val isFirstLevel =
                    arguments?.let { ShowProfileViewModel.fromBundle(it) }?.isFirstLevel
                ToolbarState.defaultState(isTopLevel).copy(
                    isToolbarHidden = true,
                    isStatusBarHidden = isFirstLevel ?: false,
                )
            }

            R.id.fragment_ralberio_hub -> toolBarForDordaTec(
                arguments?.let {
                    DordaTecListFragmentArgs.fromBundle(
                        it
                    )
                }, isTopLevel
            ).copy(isToolbarHidden = true)

            // Fixture screens use a visible, non-default toolbar with a fixed sponsor drawable id
            // and no shown title. renderToolbarState therefore sets the detail layout, and
            // applyToolbarViewsState takes the sponsor drawable branch.
            R.id.dialog_fixture_detail,
            R.id.fragment_fixture_pager -> ToolbarState(
                isShowBackArrow = false,
                isShowSenLogo = false,
                isShowTitle = false,
                title = getString(R.string.toolbar_macca_title),
                sponsorLogoRes = 2131231244
            )

            // Passes false rather than isTopLevel, so these screens never request a back arrow.
            R.id.dialogStadiumPaywall,
            R.id.dialogExpatPaywall,
            R.id.fragmentNFYTeams -> ToolbarState.defaultState(false).copy(isToolbarHidden = true)

            R.id.fragment_newsV2_home -> ToolbarState.titleState(
                getString(R.string.title_newsV2_home),
                isTopLevel,
            ).copy(isToolbarHidden = true)
            // Same leave-as-is bar handling as the audio dialogs above.
            R.id.dialogSenzMigrationInformative -> {
                ToolbarState.defaultState(isTopLevel)
                    .copy(isToolbarHidden = null, isStatusBarHidden = null)
            }
            else -> ToolbarState.defaultState(isTopLevel)
        }

    /**
     * Keyboard callback registered in onCreate; it recomputes bottom bar visibility from the
     * monitor's current keyboardVisible value.
     */
    private fun keyboardVisibilityChangeListener(isVisible: Boolean) {
        updateBottomBarVisibility()
    }

    /**
     * Only a change triggers an update: calling with true while the flag is already true does
     * nothing, so repeated top-level navigation starts no extra visibility coroutines.
     */
    fun setBottomBarVisible(isVisible: Boolean) {
        if (isBottomBarVisible != isVisible) {
            isBottomBarVisible = isVisible
            updateBottomBarVisibility()
        }
    }

    /**
     * Each nullable flag has three states: true hides, false shows, and null leaves that bar
     * untouched. The toolbar is the support action bar; the status bar goes through
     * StatusBarUtils.
     */
    fun applyBarVisibility(hideToolbar: Boolean?, hideStatusBar: Boolean?) {
        if (hideToolbar == true) {
            supportActionBar?.hide()
        } else if (hideToolbar == false) {
            supportActionBar?.show()
        }

        if (hideStatusBar != null) {
            StatusBarUtils.setStatusBarHidden(this, hideStatusBar)
        }
    }

    /**
     * Swaps the action bar content to the track hub layout, with no further binding.
     */
    fun showTrackHubToolbar() {
        setContentLayout(R.layout.toolbar_custom_track_hub)
    }

    /**
     * Inflates [layoutRes] as a full-width custom toolbar and binds it to [state].
     */
    private suspend fun setUpCustomToolbarCompose(context: Context?, layoutRes: Int, state: ToolbarState): View? {
        // Inflated without a parent, so the root's XML layout params are dropped; the params set
        // below supply the size instead.
        val customToolbar: View? = LayoutInflater.from(context)
            .inflate(layoutRes, null)

        // Width is the screen width in pixels, for example 1080 on a 1080-pixel-wide display; with
        // no resources it falls back to MATCH_PARENT. Height always wraps content.
        val screenWidth = context?.resources?.displayMetrics?.widthPixels
        val parms = FrameLayout.LayoutParams(screenWidth ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        customToolbar?.layoutParams = parms

        // Branch order mirrors the layout choice in getToolbarLayoutForCompose; the default layout
        // is bound through ToolbarViewHolder with a navigate-up lambda for the back action.
        if (state.isToolbarDefault) {
            customToolbar?.let { ToolbarViewHolder(it).bind(state) { navController?.navigateUp() } }
        } else if (state.isToolbarWithTrackHub) {
            // The track hub layout needs no further binding.
        } else if (state.isToolbarHidden == true) {
            // A hidden toolbar still returns a view, but with zero size and GONE, so it takes no
            // space.
            customToolbar?.layoutParams?.width = 0
            customToolbar?.layoutParams?.height = 0
            customToolbar?.visibility = View.GONE
        } else {
            val senLogo =
                customToolbar?.findViewById<AppCompatImageView>(R.id.toolbar_logo)
            val sponsorContainer =
                customToolbar?.findViewById<ConstraintLayout>(R.id.toolbar_sponsor_layout)
            val sponsorLogo =
                sponsorContainer?.findViewById<ImageView>(R.id.toolbar_sponsor_logo)
            val toolbarTitle = customToolbar?.findViewById<TextView>(R.id.toolbar_title)
            // Same precedence as applyToolbarViewsState, applied to the freshly inflated view
            // rather than the action bar.
            if (state.isShowTitle) {
                toolbarTitle?.text = state.title
                sponsorLogo?.let { DimensionUtils.hide(it) }
                sponsorContainer?.let { DimensionUtils.show(it) }
            } else if (!state.sponsorLogoUrl.isNullOrEmpty()) {
                senLogo?.let { DimensionUtils.hide(it) }
                sponsorContainer?.let { DimensionUtils.show(it) }
                Picasso.get().load(state.sponsorLogoUrl).into(sponsorLogo)
                sponsorLogo?.let { DimensionUtils.show(it) }
                // Only the two sponsor branches correct the title size; the plain title branch
                // keeps the scaled size.
                toolbarTitle?.let {
                    // Keep the title size independent of the system font scale
                    val displayMetrics = it.resources.configuration.fontScale
                    // If the dimension is in sp, getDimension already includes fontScale, so
                    // dividing undoes it. Example: 20sp at density 2 and fontScale 1.5 resolves to
                    // 60px, and 60 / 1.5 gives 40px, the size at scale 1. At fontScale 1.0 nothing
                    // changes.
                    if (displayMetrics != 1.0f) {
                        val textSize = it.resources.getDimension(state.titleFontSizeDimenRes)
                        val nonScaledTextSize = textSize / displayMetrics
                        Timber.d("TOOLBAR_FONTS ---> size: $textSize, nonScaledTextSize: $nonScaledTextSize")
                        // Skips setTextSize when the size already matches, avoiding a needless
                        // relayout.
                        if (nonScaledTextSize != it.textSize) {
                            // COMPLEX_UNIT_PX keeps TextView from applying the font scale a second
                            // time.
                            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, nonScaledTextSize)
                        }
                    }
                    it.text = state.title
                }
            } else if (state.sponsorLogoRes != null) {
                senLogo?.let { DimensionUtils.hide(it) }
                sponsorContainer?.let { DimensionUtils.show(it) }
                sponsorLogo?.setImageResource(state.sponsorLogoRes)
                sponsorLogo?.let { DimensionUtils.show(it) }
                toolbarTitle?.let {
                    // Same font-scale correction as in the URL branch.
                    val displayMetrics = it.resources.configuration.fontScale
                    if (displayMetrics != 1.0f) {
                        val textSize = it.resources.getDimension(state.titleFontSizeDimenRes)
                        val nonScaledTextSize = textSize / displayMetrics
                        Timber.d("TOOLBAR_FONTS ---> size: $textSize, nonScaledTextSize: $nonScaledTextSize")
                        if (nonScaledTextSize != it.textSize) {
                            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, nonScaledTextSize)
                        }
                    }
                    it.text = state.title
                }
            } else {
                senLogo?.let { DimensionUtils.show(it) }
                sponsorContainer?.let { DimensionUtils.hide(it) }
            }

            // getToolbarLogoRes suspends, which is why this method must be suspend; the logo is
            // set on the inflated view, not on the action bar.
            val logoResId = getToolbarLogoRes()
            val logo = customToolbar?.findViewById<AppCompatImageView>(R.id.toolbar_logo)
            logo?.setImageResource(logoResId)

        }
        return customToolbar
    }

    /**
     * Stores the bottom bar for later visibility updates and installs the layout's Toolbar as the
     * support action bar with an empty title. Its navigation icon navigates up through
     * navController. If the view is not a Toolbar, the safe cast gives null and no action bar is
     * set.
     */
    fun bindToolbar(binding: ActivityLandingBinding) {
        bottomBar = binding.bottomBarView
        val toolbar = binding.toolbarCustom.toolbar as? Toolbar
        toolbar?.let { customToolbar ->
            setSupportActionBar(customToolbar)
            supportActionBar?.title = ""
            customToolbar.setNavigationOnClickListener {
                navController?.navigateUp()
            }
        }
    }

    /**
     * Finds the logo view in whatever custom view the action bar holds at the moment it runs.
     */
    private fun setToolbarLogo(logoResId: Int) {
        val senLogo = supportActionBar?.customView?.findViewById<AppCompatImageView>(R.id.toolbar_logo)
        senLogo?.let { setLogoImage(it, logoResId) }
    }

    /**
     * Returns at once; the logo appears when getToolbarLogoRes completes. The coroutine belongs to
     * the activity's lifecycle scope and is cancelled with it.
     */
    fun setupToolbarSenLogo() {
        // Using lifecycleScope to launch the coroutine
        this.lifecycleScope.launch {
            val logoResId = getToolbarLogoRes() // Call the suspend function
            setToolbarLogo(logoResId) // Apply to UI
        }
    }

    /**
     * Top news and top videos list types get an h2 title. Any other type, including null args,
     * gets the hub state: no back arrow, a title that starts with a line break, and both sponsor
     * fields set. Because rendering checks the URL before the drawable, a non-empty sponsorLogoUrl
     * takes precedence over the drawable.
     */
    private suspend fun toolBarForDordaTec(args: DordaTecListFragmentArgs?, showBackArrow: Boolean?) = when (args?.newsListType) {
        is NewsListType.TopNews -> {
            ToolbarState.titleStateWithFontSize(
                title = getString(R.string.title_top_news),
                showBackArrow = showBackArrow,
                titleFontSizeDimenRes = R.dimen.font_h2
            )
        }
        is NewsListType.TopVideos -> {
            ToolbarState.titleStateWithFontSize(
                title = getString(R.string.title_top_videos),
                showBackArrow = showBackArrow,
                titleFontSizeDimenRes = R.dimen.font_h2
            )
        }
        else -> ToolbarState(
            isShowBackArrow = false,
            isShowSenLogo = false,
            isShowTitle = false,
            title = "\n" + getString(R.string.title_ralberio_hub),
            sponsorLogoRes = R.drawable.ic_kia_logo,
            sponsorLogoUrl = logoRepository.getAccessToken()
        )
    }

    /**
     * Always a titled podcast state with no logo; the back arrow follows showBackArrow.
     */
    fun podcastToolbarState(args: PodcastV2HomeFragmentArgs?, showBackArrow: Boolean?) = ToolbarState(
        isShowBackArrow = showBackArrow,
        isShowSenLogo = false,
        isShowTitle = true,
        title = getString(R.string.title_podcasts),
    )

    /**
     * Resolves a grid state from its args. Without a season type, the title comes from the list
     * type: a section's sectionId, a category's id, the all-articles string for top news and all
     * news, the top videos string, or null otherwise. With a season type, the type is cast to
     * LabeledIdentifier and dispatched by hub; a season type that is not labeled casts to null and
     * gets the default state.
     */
    fun newsV2ToolbarState(args: NewsGridFragmentArgs?, showBackArrow: Boolean?): ToolbarState {
        val seasonType = args?.seasonType
        return if (args == null || seasonType == null) {
            val toolbarTitleResId = when (val newsType = args?.newsListType) {
                is NewsListType.Section -> newsType.sectionId
                is NewsListType.TopNews -> getString(R.string.title_newsV2_all_articles)
                // AllNews is matched by equality rather than by type.
                NewsListType.AllNews -> getString(R.string.title_newsV2_all_articles)
                is NewsListType.TopVideos -> getString(R.string.title_top_videos)
                is NewsListType.Category -> newsType.id
                else -> null

            }
            ToolbarState.titleState(
                toolbarTitleResId,
                showBackArrow
            )
        } else {
            when (seasonType as? BottomBarIdentifier.LabeledIdentifier) {
                // The storm hub state ignores both showBackArrow and the list type.
                BottomBarIdentifier.LabeledIdentifier.StormHubIdentifier -> nrlToolbarState()
                // Track and DordaTec hubs both resolve through newsListToolbarState by list type.
                BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier -> newsListToolbarState(args.newsListType, showBackArrow)
                BottomBarIdentifier.LabeledIdentifier.DordaTecIdentifier -> newsListToolbarState(args.newsListType, showBackArrow)
                BottomBarIdentifier.LabeledIdentifier.NewsIdentifier -> ToolbarState.titleState(
                    getString(R.string.title_newsV2_all_articles),
                    showBackArrow
                )
                BottomBarIdentifier.LabeledIdentifier.NfyIdentifier -> ToolbarState.titleState(
                    getString(R.string.title_nfy_all_articles),
                    showBackArrow
                )
                else -> ToolbarState.defaultState(showBackArrow)
            }
        }
    }

    /**
     * List counterpart of newsV2ToolbarState; its no-season path uses the same title mapping.
     */
    fun newsV2ListToolbarState(args: NewsListFragmentArgs?, showBackArrow: Boolean?): ToolbarState {
        val seasonType = args?.seasonType
        return if (args == null || seasonType == null) {
            val toolbarTitleResId = when (val newsType = args?.newsListType) {
                is NewsListType.Section -> newsType.sectionId
                is NewsListType.TopNews -> getString(R.string.title_newsV2_all_articles)
                NewsListType.AllNews -> getString(R.string.title_newsV2_all_articles)
                is NewsListType.TopVideos -> getString(R.string.title_top_videos)
                is NewsListType.Category -> newsType.id
                else -> null
            }
            ToolbarState.titleState(toolbarTitleResId, showBackArrow)
        } else {
            // Unlike the grid variant, Ralberio hub and NFY season types are not matched here, so
            // they get the default state.
            when (seasonType as? BottomBarIdentifier.LabeledIdentifier) {
                BottomBarIdentifier.LabeledIdentifier.StormHubIdentifier -> nrlToolbarState()
                BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier -> newsListToolbarState(args.newsListType, showBackArrow)
                BottomBarIdentifier.LabeledIdentifier.NewsIdentifier -> ToolbarState.titleState(
                    getString(R.string.title_newsV2_all_articles),
                    showBackArrow
                )
                else -> ToolbarState.defaultState(showBackArrow)
            }
        }
    }

    /**
     * Fixed hub state with no back arrow, a title led by a line break and a fixed sponsor drawable
     * id, so rendering takes the sponsor drawable branch.
     */
    fun nrlToolbarState() = ToolbarState(
        isShowBackArrow = false,
        isShowSenLogo = false,
        isShowTitle = false,
        title = "\n" + getString(R.string.title_nrl),
        sponsorLogoRes = 2131231242
    )

    /**
     * Top news and top videos give a default-layout state with an h2 title. A null list type gives
     * the track hub layout with the default colours. Any other type gives the track hub layout
     * with the forest green toolbar and birch status bar colours.
     */
    fun newsListToolbarState(newsListType: NewsListType?, showBackArrow: Boolean?): ToolbarState {
        return when (newsListType) {
            is NewsListType.TopNews -> {
                ToolbarState(
                    isShowBackArrow = showBackArrow,
                    isShowSenLogo = false,
                    isShowTitle = true,
                    title = getString(R.string.title_top_news),
                    isToolbarDefault = true,
                    titleFontSizeDimenRes = R.dimen.font_h2
                )
            }
            is NewsListType.TopVideos -> {
                ToolbarState(
                    isShowBackArrow = showBackArrow,
                    isShowSenLogo = false,
                    isShowTitle = true,
                    title = getString(R.string.title_top_videos),
                    isToolbarDefault = true,
                    titleFontSizeDimenRes = R.dimen.font_h2
                )
            }
            null -> ToolbarState(
                isShowBackArrow = false,
                isShowSenLogo = false,
                isShowTitle = false,
                title = "",
                isToolbarWithTrackHub = true
            )

            else -> ToolbarState(
                isShowBackArrow = false,
                isShowSenLogo = false,
                isShowTitle = false,
                title = "",
                toolbarColorRes = R.color.greenForestBiome,
                statusBarColorRes = R.color.greenBirch,
                isToolbarWithTrackHub = true
            )
        }
    }


    // have we changed top nav level, e.g. the bottom bar is no longer visible and we went into a sub section
    fun updateBottomBarFromDestination(
        destination: NavDestination,
        arguments: Bundle?
    ): Boolean {
        // Example: fragment_newsV2_home with is1stLevel false hides the bar; with no bundle the
        // value is null, and the fallback below shows the bar.
        val isTopLevel: Boolean? = when (destination.id) {
            R.id.fragment_newsV2_home -> arguments?.let { NewsHomeFragmentArgs.fromBundle(it) }?.is1stLevel
            R.id.fragment_video -> arguments?.let { VideoHomeArgs.fromBundle(it) }?.is1stLevel
            R.id.fragment_video_see_all -> false
            R.id.fragment_video_show_profile -> true
            R.id.fragmentNewsV2Search -> false
            R.id.fragmentVideoSearch -> false
            R.id.fragment_telviLia_search -> false
            R.id.fragment_telviLia_onboard -> false
            R.id.fragment_telviLia_show_profile -> true
            R.id.fragment_telviLia_show_list -> true
            R.id.fragment_telviLia_susbscription -> false
            R.id.fragment_playlist_see_all -> false
            R.id.fragment_newsV2_list -> arguments?.let { NewsListFragmentArgs.fromBundle(it) }?.is1stLevel
            R.id.fragment_newsV2_grid -> arguments?.let { NewsGridFragmentArgs.fromBundle(it) }?.is1stLevel
            R.id.fragment_telviLia_home -> arguments?.let { PodcastV2HomeFragmentArgs.fromBundle(it) }?.is1stLevel
            R.id.fragment_ralberio_hub -> arguments?.let { DordaTecListFragmentArgs.fromBundle(it) }?.is1stLevel
            // Null here still ends as visible through the fallback below.
            R.id.dialogActiveAudio -> null
            else -> true
        }
        // Returns the stored flag, which after setBottomBarVisible always equals the value just
        // requested.
        setBottomBarVisible(isTopLevel ?: true)
        return isBottomBarVisible
    }

    /**
     * The bar shows only when navigation wants it and the keyboard is hidden; for example, a
     * top-level screen with the keyboard open hides the bar.
     */
    fun updateBottomBarVisibility() {
        val isVisible = isBottomBarVisible && !keyboardVisibilityListener.keyboardVisible
        val visibility = DimensionUtils.visibilityFor(isVisible)
        Timber.v("BottomVisibility = %s - bottom", visibility)
        // Applied after a 1 ms delay in the lifecycle scope rather than inside this call;
        // bottomBar is read at that point, and the coroutine is cancelled if the lifecycle ends
        // first.
        lifecycleScope.launch {
            delay(1)
            bottomBar?.visibility = visibility
        }

    }

    /**
     * The bottom bar changes synchronously; the toolbar state is built and rendered in a coroutine
     * because getToolbarState suspends. The inverse of bottom bar visibility becomes the back
     * arrow flag.
     */
    fun updateToolbar(destination: NavDestination, arguments: Bundle?) {
        val isTopLevel = updateBottomBarFromDestination(destination, arguments)

        lifecycleScope.launch {
            renderToolbarState(getToolbarState(destination, arguments, !isTopLevel))
        }
    }

    /**
     * Applies colours first, then the back arrow, then bar visibility, and binds views only when
     * the toolbar is not hidden. A null isShowBackArrow leaves the action bar's home settings as
     * they were.
     */
    private fun renderToolbarState(state: ToolbarState) {
        applyThemeColors(
            state.toolbarColorRes,
            state.statusBarColorRes,
            state.navigationBarColorRes,
        )

        state.isShowBackArrow?.let {
            // Default toolbars never get the action bar's own up arrow, even when isShowBackArrow
            // is true; they pass a navigate-up lambda to bindToolbar instead.
            supportActionBar?.setDisplayHomeAsUpEnabled(it && !state.isToolbarDefault)
            supportActionBar?.setDisplayShowHomeEnabled(it && !state.isToolbarDefault)
        }
        applyBarVisibility(state.isToolbarHidden, state.isStatusBarHidden)

        // isToolbarHidden null counts as not hidden here, so the dialog states with null still
        // rebind the toolbar views.
        if (state.isToolbarHidden != true) {
            if (state.isToolbarDefault) {
                bindToolbar(state) { navController?.navigateUp() }
            } else if (state.isToolbarWithTrackHub) {
                showTrackHubToolbar()
            } else {
                // The detail layout must be set before applyToolbarViewsState, which looks up
                // views in the action bar's current custom view.
                setContentLayout(R.layout.toolbar_custom_detail)
                applyToolbarViewsState(state)
            }
        }
    }

    /**
     * The monitor is created after super.onCreate, when the window exists;
     * updateBottomBarVisibility cannot run before this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyboardVisibilityListener =
            KeyboardVisibilityMonitor(window, ::keyboardVisibilityChangeListener)
    }

    /**
     * Describes one destination's bars. Rendering precedence: isToolbarHidden true skips binding,
     * then isToolbarDefault, then isToolbarWithTrackHub, then the detail layout. isShowBackArrow,
     * isToolbarHidden and isStatusBarHidden use null to leave the current setting unchanged.
     * Within the detail layout, a shown title outranks sponsorLogoUrl, which outranks
     * sponsorLogoRes.
     */
    data class ToolbarState(
        val isShowBackArrow: Boolean?,
        val isShowSenLogo: Boolean,
        val isShowTitle: Boolean,
        val title: String?,
        val sponsorLogoRes: Int? = null,
        val sponsorLogoUrl: String? = null,
        @ColorRes val toolbarColorRes: Int = R.color.colorBackgroundGreyVariant1,
        @ColorRes val statusBarColorRes: Int = R.color.colorBackgroundGreyVariant1,
        @ColorRes val navigationBarColorRes: Int = R.color.colorPrimaryDark,
        @ColorRes val titleColorRes: Int = R.color.colorPrimaryVariant1,
        val isToolbarDefault: Boolean = false,
        val isToolbarWithTrackHub: Boolean = false,
        val isToolbarHidden: Boolean? = false,
        val isStatusBarHidden: Boolean? = false,
        @DimenRes val titleFontSizeDimenRes: Int = R.dimen.font_h1
    ) {
        companion object {
            /**
             * Base for most states: default layout, app logo, no title and h1 font size.
             */
            fun defaultState(showBackArrow: Boolean?) = ToolbarState(
                isShowBackArrow = showBackArrow,
                isShowSenLogo = true,
                isShowTitle = false,
                title = null,
                isToolbarDefault = true,
                titleFontSizeDimenRes = R.dimen.font_h1,
            )

            /**
             * Title variant of the default state; for example, showBackArrow true switches the
             * font to h2, while false or null keep h1.
             */
            fun titleState(title: String?, showBackArrow: Boolean?) =
                (defaultState(showBackArrow)).copy(
                    isShowSenLogo = false,
                    isShowTitle = true,
                    title = title
                ).let {
                    if (showBackArrow == true) {
                        it.copy(titleFontSizeDimenRes = R.dimen.font_h2)
                    } else {
                        it
                    }
                }

            /**
             * Like titleState, but the font size is passed in and does not depend on the back
             * arrow.
             */
            fun titleStateWithFontSize(
                title: String?,
                showBackArrow: Boolean?,
                @DimenRes titleFontSizeDimenRes: Int
            ) = defaultState(showBackArrow).copy(
                isShowSenLogo = false,
                isShowTitle = true,
                title = title
            ).copy(titleFontSizeDimenRes = titleFontSizeDimenRes)
        }
    }
}
