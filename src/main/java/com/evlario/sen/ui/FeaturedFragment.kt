/*
 * Builds the home screen that shows a live video card, a featured podcast list and headers that
 * link to other screens, and it collects news and today-video flows into collectors. onCreateView
 * inflates the data binding and binds the ButterKnife views to its root. onActivityCreated then
 * runs loadData, setupViews and setupObservers in that order. Between onResume and onPause the
 * fragment is registered with EventBus and starts background downloads. A region-selection event
 * refreshes the toolbar and reloads the data with refresh set.
 */
package com.evlario.sen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.audio.getAudioHost
import app.ui.BaseFragment
import app.ui.navigate
import app.ui.bindings.FragmentFeaturedBinding
import butterknife.BindView
import butterknife.ButterKnife
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import app.dao.RemoteTabDao
import app.work2.downloadActiveNews
import app.work2.downloadFixtures
import app.work2.downloadNowPlaying
import app.work2.downloadSettings
import app.work2.startNewsDownload
import app.work2.downloadToday
import app.episodes.ui.TitleSpanFactory
import geo.FerdinandPreferences
import geo.getFavoriteSportCode
import app.geolocation.AustralianState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.livevideo.LiveVideoViewModel
import timber.log.Timber
import app.news.navigation.NewsV2Navigator as NewsNavigator
import app.network.IpLocationService
import news.compose.NewsV2HomeComposeAdapter
import newshome.NewsV2HomeClickHandler
import news.today.NewsV2TodayViewModel
import app.nextmatch.NextMatchBroadcastUseCase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import podcast.featured.FeaturedPodcastV1
import podcast.featured.FeaturedPodcastV2ViewModel
import app.podcast.ui4.InsetDividerFactory
import app.podcast.ui4.PodcastListAdapter
import session.LoginSuccessEvent
import app.home.SuggestionSource as RegionHandler
import app.session.RegionState
import app.ui2.notifyHost
import app.video.mapping.VideoFeatured
import videohome.VideoHomeAdapter
import app.ui4.DimensionUtils
import views.ImageLoader
import app.work.WorkSupervisor

class FeaturedFragment(
) : BaseFragment(), RecyclerItemClickListener.OnItemClickListener {
    /**
     * ButterKnife fills these lateinit views in onCreateView, so reading any of them before that
     * throws.
     */
    @BindView(R.id.card_live_video)
    lateinit var cardLiveVideo: View

    @BindView(R.id.gambling_help)
    lateinit var gamblingHelp: TextView

    @BindView(R.id.live_video_header)
    lateinit var liveVideoHeader: View

    @BindView(R.id.live_video_image)
    lateinit var liveVideoImage: ImageView

    @BindView(R.id.live_video_subtitle)
    lateinit var liveVideoSubtitle: TextView

    @BindView(R.id.live_video_title)
    lateinit var liveVideoTitle: TextView

    /**
     * Koin view models scoped to this fragment; each is resolved on first access.
     */
    private val liveVideoViewModel by viewModel<LiveVideoViewModel>()
    private val nextMatchBroadcastUseCase by viewModel<NextMatchBroadcastUseCase>()
    private val featuredPodcastV2ViewModel by viewModel<FeaturedPodcastV2ViewModel>()
    private val newsV2TodayViewModel by viewModel<NewsV2TodayViewModel>()
    internal val newsV2HomeComposeAdapter by inject<NewsV2HomeComposeAdapter>()
    /**
     * The navigator receives this fragment as its parameter, and the click handler receives the
     * navigator, so resolving the handler first resolves the navigator.
     */
    private val newsNavigator by inject<NewsNavigator> { parametersOf(this@FeaturedFragment) }
    internal val newsV2HomeClickHandler by inject<NewsV2HomeClickHandler> { parametersOf(newsNavigator) }
    private val ferdinandPreferences by inject<FerdinandPreferences>()
    private val regionHandler by inject<RegionHandler>()
    private val ipLocationService by inject<IpLocationService>()
    /**
     * The preference is read with runBlocking while the fragment is being constructed, so
     * construction waits on that read; ferdinandPreferences is declared above, so its delegate
     * already exists here.
     */
    private var isPlaylistFeatureOn = runBlocking {
        ferdinandPreferences.getAutoplayAudioPreference()
    }
    private val workSupervisor by inject<WorkSupervisor>()
    private val remoteTabDao by inject<RemoteTabDao>()
    internal lateinit var binding: FragmentFeaturedBinding
    /**
     * Handles to the running collections, kept so that loadData can cancel the previous one before
     * it launches a new one when it runs again from onDomainSelectedEvent.
     */
    private var newsJob: Job? = null
    private var adsJob: Job? = null

    private val bottomBarName: String = BottomBarIdentifier.TodayOnSenIdentifier.name

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner lets LiveData expressions in the layout update, and
        // nextMatchBroadcastUseCase is passed in as the layout's view model variable.
        binding = FragmentFeaturedBinding.inflate(inflater).also {
            it.lifecycleOwner = this
            it.setViewModel(nextMatchBroadcastUseCase)
        }

        // Must run after inflation so the @BindView ids resolve against binding.root.
        ButterKnife.bind(this, binding.root)
        return binding.root
    }

    /**
     * LiveData observers added in loadData deliver only once the view lifecycle reaches STARTED,
     * so setupViews has already given rvMedia its layout manager before any podcast list arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
        setupViews()
        setupObservers()
    }

    private fun setupObservers() {
    }

    private fun loadData(refresh: Boolean = false) {
        // Leaves without work when the fragment is detached or its activity is finishing.
        if (activity == null || requireActivity().isFinishing) return

        // Only onDomainSelectedEvent passes refresh, which makes the live video model reload
        // before observation.
        if (refresh) {
            liveVideoViewModel.loadInitialData()
        }

        liveVideoViewModel.liveVideoData.observe(viewLifecycleOwner, Observer {
            updateLiveVideo(it)
        })

        newsJob?.cancel()
        newsJob = viewLifecycleOwner.lifecycleScope.launch {
            // The favorite sport code selects the news flow, and filterNotNull keeps null
            // emissions from reaching the collector.
            newsV2TodayViewModel.getFlow(ferdinandPreferences.getFavoriteSportCode())
                .filterNotNull()
                .collect(NewsListCollector(this@FeaturedFragment))
        }

        adsJob?.cancel()
        adsJob = viewLifecycleOwner.lifecycleScope.launch {
            liveVideoViewModel.loadTodayVideosData().collect(AdsListCollector(this@FeaturedFragment))
        }

        featuredPodcastV2ViewModel.featuredTelviLia.observe(viewLifecycleOwner, Observer {
            showPodcasts(it)
        })
    }

    private fun updateRegion(region: AustralianState) {
        CoroutineScope(Dispatchers.Default).launch {
        }
    }

    /**
     * The container must contain TextViews with ids text and link; inside the with block getString
     * resolves to the fragment's, because View has none.
     */
    private fun setupHeader(
        container: View,
        titleResId: Int,
        linkResId: Int,
        onLinkClick: () -> Unit
    ) {
        with(container) {
            val linkView = findViewById<TextView>(R.id.link)

            findViewById<TextView>(R.id.text).text = getString(titleResId)
            linkView.text = getString(linkResId)
            linkView.setOnClickListener { onLinkClick() }
        }
    }



    private fun updateLiveVideo(data: VideoFeatured?) {
        // With no featured video the whole card is hidden instead of showing stale text.
        if (data == null) {
            DimensionUtils.hide(cardLiveVideo)
        } else {
            DimensionUtils.show(cardLiveVideo)
            // The live header gets empty link text and a no-op click, so only its title is
            // meaningful.
            setupHeader(liveVideoHeader, R.string.header_live_video, R.string.empty) {}
            liveVideoTitle.text = data.title
            liveVideoSubtitle.text = data.subtitle
            ImageLoader.load(
                liveVideoImage,
                data.imageUrl
            )
            // If getAudioHost returns null, the tap does nothing.
            cardLiveVideo.setOnClickListener {
                getAudioHost()?.startVideo(
                    data.title,
                    data.mediaUrl,
                    true,
                    data.preRollAdUrl,
                    data.subtitle,
                    data.mediaId
                )
            }
        }
    }

    /**
     * A null or empty list leaves the current adapter in place, and each non-empty emission
     * installs a new PodcastListAdapter.
     */
    private fun showPodcasts(list: List<FeaturedPodcastV1>?) {
        list?.let {
            if (it.isNotEmpty()) {
                binding.rvMedia.adapter = PodcastListAdapter(it, false, TitleSpanFactory(requireContext()))
            }
        }
    }

    /**
     * Pairs with the register call in onResume, so subscriber methods receive events only while
     * the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Vertical, not reversed; the touch listener routes taps on rows to onItemClick.
     */
    private fun setupRecyclerView(container: RecyclerView) {
        container.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )

        container.addItemDecoration(InsetDividerFactory.createDividerDecoration(requireContext()))
        container.addOnItemTouchListener(
            RecyclerItemClickListener(
                container,
                this
            )
        )
    }

    override fun onItemClick(parent: RecyclerView, view: View, position: Int) {

    }

    private fun setupViews() {
        setupRecyclerView(binding.rvMedia)
        setupHeader(
            binding.headerGuide,
            R.string.listen_live,
            R.string.guide,
            onLinkClick = this::openGuide
        )

        setupHeader(
            binding.headerVideo,
            R.string.latest_video,
            R.string.see_all,
            onLinkClick = this::openVideoList
        )

        setupHeader(
            binding.headerMedia,
            R.string.latest_media,
            R.string.see_all,
            onLinkClick = this::openMediaList
        )

        // The IP lookup runs on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            updateIsIpFromNz()
        }

        // The stored current state supplies the region that updateRegion receives.
        lifecycleScope.launch {
            updateRegion(ferdinandPreferences.getCurrentState().state)
        }
    }

    private fun openMediaList() {
        // The false argument is passed through to the podcasts destination.
        navigate(FeaturedDirections.factory.actionFeaturedFragmentPodcastsV2(false))
    }

    private fun openVideoList() {
        navigate(
            FeaturedDirections.factory
                .actionFragmentFeaturedToActivityVideo(false)
        )
    }

    private fun openGuide() {
    }

    override fun onResume() {
        super.onResume()

        EventBus.getDefault().register(this)
        setupDownloads()

        // The safe cast means the toolbar logo is set only when the host is a LandingActivity.
        val activity = activity as? LandingActivity
        activity?.setupToolbarSenLogo()

        lifecycleScope.launch {
            // The host is notified only when the stored state says geolocation is automatic.
            if (ferdinandPreferences.getCurrentState().isGeoLocationAuto) {
                notifyHost(true)
            }
            reloadContent()

        }
        viewModel.trackToday(requireActivity())
    }

    /**
     * Active news needs the remote tab DAO, the news and track-hub downloads their season; the schedule is the
     * now-playing feed and the radio channels come with the settings feed.
     */
    private fun setupDownloads() {
        // These run on every onResume, so each return to the screen requests the downloads again.
        workSupervisor.downloadActiveNews(remoteTabDao)
        workSupervisor.startNewsDownload(BottomBarIdentifier.LabeledIdentifier.NewsIdentifier)
        workSupervisor.downloadToday()
        workSupervisor.downloadFixtures()
        workSupervisor.downloadNowPlaying()
        workSupervisor.downloadSettings()
        workSupervisor.startNewsDownload(BottomBarIdentifier.LabeledIdentifier.TrackHubIdentifier)
    }

    /**
     * Only AllVideosCardModel starts playback, with the show name passed as adId and the media id
     * as contentId; other card types only log.
     */
    internal fun topVideoOnClick(model: VideoHomeAdapter.CardModel) {
        if (model is VideoHomeAdapter.CardModel.AllVideosCardModel) {
            val showVideo = model.showVideo
            getAudioHost()?.startVideo(
                showVideo.title,
                showVideo.mediaUrl,
                showVideo.isLive,
                adId = showVideo.showName,
                contentId = showVideo.mediaId
            )
        } else {
            Timber.d("Nothing to do")
        }
    }


    /**
     * For example, with a geo domain and state VIC the first clause is true, so isAustralianIp is
     * never called; with a geo domain and state NZ the result comes from the IP lookup alone.
     */
    private suspend fun updateIsIpFromNz() {
        val isDomainByGeo = ferdinandPreferences.isDomainByGeo()
        val isNz = ferdinandPreferences.getCurrentState().state == AustralianState.NZ

        // A geo-detected domain outside NZ counts as Australian; otherwise the IP lookup decides.
        ferdinandPreferences.setIsIpFromAUPreference((isDomainByGeo && !isNz) || ipLocationService.isAustralianIp())

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onDomainSelectedEvent(event: RegionState) {

        (activity as LandingActivity)
            .also {
                it.setupToolbarSenLogo()
                reloadContent()
                updateRegion(event.region.state)
            }

        // Reloads the live video data and restarts the news and ads collections for the new
        // region.
        loadData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // A login success is only logged here.
        Timber.d(event.toString())
    }

    private fun reloadContent() { }
}
