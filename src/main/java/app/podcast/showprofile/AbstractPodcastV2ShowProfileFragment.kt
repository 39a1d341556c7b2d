/*
 * Shows a podcast show profile: the detail layout is inflated, bound to the view model, and its
 * episode list is wired to a paging adapter whose row controller calls back into this fragment to
 * download, cancel or check local files. Subclasses supply the view model, work supervisor, click
 * config, feature flags, navigation and the post-enqueue hook. A download is enqueued through
 * WorkManager, then a DownloadLiveData for the file title is observed and each state is pushed to
 * the row whose episode id equals that title. The downloaded LiveData drives the subscribe labels
 * from onViewCreated until onDestroyView, and the page title can lock the motion layout once.
 */
package app.podcast.showprofile

import ab.ColorRes
import ab.DimenRes
import ab.R_id
import ab.StringRes
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.click.ClickConfig
import app.click.ClickPayloadTitle
import app.databinding.DetailLayoutBinding
import app.download.DownloadLiveData
import app.download.DownloadState
import app.download.hasFile
import app.view2.ViewCachingFragment
import app.work.WorkSupervisor
import app.work.observeFirstMatch
import com.lormeria.bardeen.feature.telvilia.domain.work.PodcastDownloadWorker
import fixture.pager.adapter.ProgressPagerAdapter
import kotlinx.coroutines.launch
import qc.ActivityInsets
import app.ui4.DimensionUtils
import qc.RecyclerSetup
import textspan.ResizableTextUtils

abstract class AbstractPodcastV2ShowProfileFragment : ViewCachingFragment() {

    abstract val viewModel: AbstractPodcastV2ShowProfileViewModel
    abstract val downloadRepository: WorkSupervisor
    abstract val isDownloadAllowed: Boolean
    abstract val isPlayAllowed: Boolean
    abstract val isProfileHeroEnabled: Boolean
    /**
     * Nullable; passed unchanged to setShowId together with the click config's span count.
     */
    abstract val podcastId: Long?

    open val isPaginationEnabled: Boolean = true
    /**
     * When true, createView resizes the toolbar title and tints the title and badge with the
     * primary text color.
     */
    open val isStyleEnabled: Boolean = false
    open val backgroundColorRes: Int = ColorRes.backgroundColor

    /**
     * The default delegates to the view model; the same lambda goes to the row controller and to
     * both subscribe buttons, which pass the negated downloaded flag as the third argument.
     */
    open val onToggleListen: (Long, String?, Boolean) -> Boolean = { id, status, listened ->
        viewModel.updateListenState(id, status, listened)
    }

    /**
     * Lazy so the subclass's abstract playbackHub and flags are read at first use, after the
     * subclass has been constructed, and not while the base class is still initialising.
     */
    private val controller by lazy {
        PodcastItem(
            playbackHub,
            onToggleListen,
            isDownloadAllowed,
            isPlayAllowed,
            ::downloadPodcast,
            ::cancelDownloadPodcast,
            ::checkPodcastAvailableLocally,
        )
    }
    /**
     * First created when setupViews assigns it to the list, so the controller is built at that
     * moment as well.
     */
    val adapter: ProgressPagerAdapter by lazy {
        ProgressPagerAdapter(controller, EpisodeDiffCallback())
    }

    abstract val playbackHub: ClickConfig
    lateinit var binding: DetailLayoutBinding
    private var subscribedObserver: Observer<Boolean>? = null
    /**
     * Set by the first setExpandable call and never cleared in the shown code, so the field keeps
     * its value across view recreation.
     */
    private var expandableApplied = false

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment as lifecycle owner lets LiveData expressions in the layout refresh; the
        // view model must exist at this point because it is bound here.
        binding = DetailLayoutBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@AbstractPodcastV2ShowProfileFragment
            viewModel = this@AbstractPodcastV2ShowProfileFragment.viewModel
        }

        binding.contentView.setBackgroundColor(resources.getColor(backgroundColorRes))

        if (isStyleEnabled) {

            binding.showProfileToolbarTitle?.let { title ->
                val fontScale = resources.configuration.fontScale
                val resDimen = resources.getDimension(DimenRes.toolbarTitle)
                // Dividing by fontScale undoes the user's font scaling: a dimension that resolves
                // to 36px at font scale 1.5 becomes 24px.
                val normalTextSize = resDimen / fontScale
                // Only set if different
                if (normalTextSize != title.textSize) {
                    // Pixel units, so the already unscaled value is not scaled again.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                }
            }
            binding.showProfileToolbarTitle.setTextColor(resources.getColor(ColorRes.primaryText))
            binding.badgeImage.setColorFilter(
                resources.getColor(ColorRes.primaryText)
            )
        }

        // Runs after binding is assigned because setupViews reads it.
        setupViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is kept so onDestroyView can remove exactly this instance again.
        subscribedObserver = Observer { updateSubscribeLabel(it) }
        // observeForever is not tied to any lifecycle, so the observer keeps firing until
        // onDestroyView removes it.
        viewModel.downloaded.observeForever(subscribedObserver!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe-call because onDestroyView may run without onViewCreated having set an observer.
        subscribedObserver?.let { viewModel.downloaded.removeObserver(it) }
    }

    /**
     * Open so subclasses can extend it; it sets up the list, starts the view model on the show id,
     * observes the titles, fixes text sizes and wires the buttons.
     */
    open fun setupViews() {
        binding.itemList.apply {
            adapter = this@AbstractPodcastV2ShowProfileFragment.adapter
            RecyclerSetup.setup(
                this,
                DimensionUtils.dp(400),
                true,
                null,
                isPaginationEnabled,
            )

            // With no item animator, each updateProgress rebind redraws its row without a change
            // animation.
            itemAnimator = null
        }

        viewModel.setShowId(podcastId, playbackHub.spanCount)

        // The page title decides whether the motion layout is locked; the title decides whether
        // the right container or the footer is shown.
        observeFirstMatch(
            viewModel.pageTitle,
            viewLifecycleOwner,
            ::onSectionChanged,
        )

        observeFirstMatch(
            viewModel.title,
            viewLifecycleOwner,
            ::onEmptyStateChanged,
        )

        binding.badgeImage.setOnClickListener(::onBackClicked)

        ResizableTextUtils.setNonScaledTextSize(binding.showProfileToolbarTitle, 24f)
        ResizableTextUtils.setNonScaledTextSize(binding.txtPodcastHeroShowTime, 15f)
        ResizableTextUtils.setNonScaledTextSize(binding.txtPodcastHeroTitle, 30f)
        ResizableTextUtils.setNonScaledTextSize(binding.txtPodcastHeroSubTitle, 15f)
        ResizableTextUtils.setNonScaledTextSize(binding.itemPodcastHeroTitle, 22f)
        ResizableTextUtils.setNonScaledTextSize(binding.itemPodcastHeroSubtitle, 15f)

        listOf(
            binding.podcastHeroBtnSubscribe,
            binding.itemPodcastHeroBtnSubscribe,
            binding.itemPodcastHeroBtnTalk,
            binding.podcastHeroBtnTalk
        ).forEach { button ->
            ResizableTextUtils.setNonScaledTextSize(button, 15f)
        }

        // Both subscribe buttons follow the same toggle sequence, and both talk buttons send the
        // same click payload.
        binding.podcastHeroBtnSubscribe.setOnClickListener(::onSubscribeClicked)
        binding.itemPodcastHeroBtnSubscribe.setOnClickListener(::onHeroSubscribeClicked)
        binding.podcastHeroBtnTalk.setOnClickListener(::onHeroDownloadClicked)
        binding.itemPodcastHeroBtnTalk.setOnClickListener(::onItemDownloadClicked)

        if (isProfileHeroEnabled) {
            // Launched in lifecycleScope because the inset and status bar helpers are suspend
            // functions.
            lifecycleScope.launch {
                applyStatusBarInset()
            }
        }
    }

    private fun onBackClicked(v: View) {
        goBack()
    }

    /**
     * "Up Next" locks the layout, and so does an empty string; any other title, "Trending" for
     * example, or null leaves it alone.
     */
    private fun onSectionChanged(page: String?) {
        if (page in listOf("My Episodes", "Up Next", "Latest Podcasts")) {
            setExpandable(false)
        }
        if (page == "") {
            setExpandable(false)
        }
    }

    /**
     * Receives the title string: a non-empty title shows the right container and hides the footer,
     * while null or "" does the reverse.
     */
    private fun onEmptyStateChanged(isEmpty: String?) {
        if (!isEmpty.isNullOrEmpty()) {
            binding.rightContainer.visibility = View.VISIBLE
            binding.footerContainer.visibility = View.GONE
        } else {
            binding.rightContainer.visibility = View.GONE
            binding.footerContainer.visibility = View.VISIBLE
        }

    }

    /**
     * Nothing happens while publishedAt is null. With downloaded false, the toggle is called with
     * true, downloaded becomes true, and the observer then shows the unsubscribe text; a null
     * downloaded becomes true as well.
     */
    private fun onSubscribeClicked(v: View) {
        viewModel.publishedAt.value?.let { id ->
            onToggleListen(id, viewModel.playbackStatus.value, viewModel.downloaded.value != true)
            viewModel.downloaded.setValue(viewModel.downloaded.value?.not() ?: true)
        }
    }

    /**
     * Same sequence as onSubscribeClicked, for the hero item's button.
     */
    private fun onHeroSubscribeClicked(v: View) {
        viewModel.publishedAt.value?.let { id ->
            onToggleListen(id, viewModel.playbackStatus.value, viewModel.downloaded.value != true)
            viewModel.downloaded.setValue(viewModel.downloaded.value?.not() ?: true)
        }
    }

    /**
     * Needs a non-null description; errorMessage is passed as it is, null included.
     */
    private fun onHeroDownloadClicked(v: View) {
        viewModel.description.value?.let {
            playbackHub.onItemClick(
                ClickPayloadTitle(
                    it,
                    viewModel.errorMessage.value
                )
            )
        }
    }

    private fun onItemDownloadClicked(v: View) {
        viewModel.description.value?.let {
            playbackHub.onItemClick(
                ClickPayloadTitle(
                    it,
                    viewModel.errorMessage.value
                )
            )
        }
    }

    /**
     * Only an explicit false shows the subscribe text; true and null both show unsubscribe.
     */
    private fun updateSubscribeLabel(b: Boolean?) {
        if (b == false) {
            binding.itemPodcastHeroBtnSubscribe.setText(getString(StringRes.subscribe))
            binding.podcastHeroBtnSubscribe.setText(getString(StringRes.subscribe))
        } else {
            binding.itemPodcastHeroBtnSubscribe.setText(getString(StringRes.unsubscribe))
            binding.podcastHeroBtnSubscribe.setText(getString(StringRes.unsubscribe))
        }
    }

    /**
     * Public, so callers can show or hide both talk buttons together.
     */
    fun setTalkButtonsVisible(visible: Boolean) {
        if (visible) {
            binding.podcastHeroBtnTalk.visibility = View.VISIBLE
            binding.itemPodcastHeroBtnTalk.visibility = View.VISIBLE
        } else {
            binding.podcastHeroBtnTalk.visibility = View.GONE
            binding.itemPodcastHeroBtnTalk.visibility = View.GONE
        }
    }

    /**
     * Measures the top margin from the status bar dimension and computes a fallback from the
     * activity insets, or 50dp when those are null; the base applyTopMargin uses only the margin,
     * so the fallback serves overrides.
     */
    open suspend fun applyStatusBarInset() {
        val topMargin = getStatusBarHeight()

        var fallback = ActivityInsets
            .statusBarHeight(requireActivity())

        if (fallback == null) fallback = DimensionUtils.dp(50)

        applyTopMargin(topMargin, fallback)
    }

    private fun cancelDownloadPodcast(workId: String) {
        downloadRepository.cancelWork(workId)
    }

    /**
     * The context is null when the fragment is detached, and it is passed on to hasFile unchanged.
     */
    private fun checkPodcastAvailableLocally(storageId: String?, title: String): Boolean {
        val context =
            context?.applicationContext

        return hasFile(context, storageId, title)
    }

    /**
     * Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when no
     * such resource exists.
     */
    open suspend fun getStatusBarHeight(): Int {
        val resourceId = requireActivity().getResources().getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Builds a one-time request for PodcastDownloadWorker using the supervisor's constraints,
     * input data and a tag, then enqueues it; exceptions are logged. The code after the try block
     * runs whether or not the enqueue succeeded.
     */
    private fun downloadPodcast(mediaUrl: String, workId: String, fileTitle: String) {
        val workSupervisor = downloadRepository
        try {
            val workRequest = OneTimeWorkRequest.Builder(
                PodcastDownloadWorker::class.java
            )

            val requestBuilder = workRequest.setConstraints(

                workSupervisor.constraints
            )

            // The work_id key carries the file title, the same value used for the tag and for the
            // DownloadLiveData below.
            val data = Data
                .Builder()
                .putString("media_url", mediaUrl)
                .putString("folder_path", "podcasts/")
                .putString("file_title", fileTitle)
                .putString("file_extension", ".mp3")
                .putString("work_id", fileTitle)
                .putBoolean("broadcast_progress", true)
                .putBoolean("save_external", false)
                .build()
            requestBuilder.setInputData(
                data
            )

            // The request is tagged with fileTitle.
            val request = requestBuilder.addTag(
                fileTitle
            ).build()
            workSupervisor.workManager.enqueue(request)
            timber.log.Timber.v(
                "media status work tag work builder method: $fileTitle"
            )
        } catch (e: Exception) {
            timber.log.Timber.e(e, "Error running worker %s", PodcastDownloadWorker::class.java.simpleName)
            WorkInfo.State.ENQUEUED
        }

        // Receives the caller's workId, while the request itself uses fileTitle.
        onDownloadEnqueued(workId, mediaUrl, fileTitle)
        val context = this.context
        // Without a context, no observation is set up and row progress is not updated.
        val downloadData = if (context != null) {
            DownloadLiveData.create(context.applicationContext, fileTitle)
        } else {
            null
        }
        // Every state maps to the row found by title; when the title isn't listed, the update is
        // skipped.
        downloadData?.observe(this) {
            if (findPodcastPosition(fileTitle) < 0) return@observe
            // Each branch looks the position up again and hands the state to the adapter
            // unchanged: title "42" found at index 3 gives updateProgress(3, state).
            when (it) {
                is DownloadState.Completed -> {
                    val itemPosition = findPodcastPosition(fileTitle);
                    adapter.updateProgress(
                        itemPosition,
                        it,
                    )
                }


                is DownloadState.Cancelled -> {

                    val itemPosition = findPodcastPosition(fileTitle);

                    adapter.updateProgress(
                        itemPosition,
                        it,
                    )
                }

                is DownloadState.InProgress -> {
                    val itemPosition = findPodcastPosition(fileTitle);
                    adapter.updateProgress(
                        itemPosition,
                        it,
                    )
                }

                is DownloadState.Idle -> {
                    val itemPosition = findPodcastPosition(fileTitle);
                    adapter.updateProgress(
                        itemPosition,
                        it,
                    )
                }

            }

        }
    }

    // Index of the episode whose id is the work title, or -1 when it isn't listed
    private fun findPodcastPosition(fileTitle: String): Int {
        // A title that isn't a number can't match an episode id, so it maps to position -1 as well.
        val id = fileTitle.toLongOrNull() ?: return -1

        // Only EpisodeItem entries can match, but the index comes from the full list, so other
        // items count: for [header, episode 7, episode 42], title "42" gives 2.
        val episode = viewModel.episodes.value
            ?.filterIsInstance<EpisodeItem>()
            ?.find { it.episodeId == id }
            ?: return -1

        val index = viewModel.episodes.value?.indexOf(episode) ?: return -1
        return index
    }

    // Locks the motion layout in its end state when it must not expand; applied only once
    fun setExpandable(isExpandable: Boolean) {
        // Logged before the guard, so repeated calls appear in the log even though they have no
        // effect.
        timber.log.Timber.d("Set isExpandable %s", isExpandable)

        if (expandableApplied) return
        expandableApplied = true

        if (!isExpandable) {
            // Sets the transition and disables touch interaction so the user cannot drag the
            // layout.
            binding.motionLayout.setTransition(
                R_id.O,
                R_id.P
            )

            binding.motionLayout.setInteractionEnabled(
                false
            )
        }
    }

    open fun applyTopMargin(topMargin: Int, fallback: Int) {
        // The safe cast skips the update when the badge's params carry no margins; assigning the
        // params back makes the view lay out again.
        val lp = binding.badgeImage.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.let {
            it.setMargins(0, topMargin, 0, 0)
            timber.log.Timber.d("Set params top margin %s", it.topMargin)
            binding.badgeImage.layoutParams = it
        }
    }

    /**
     * Called from downloadPodcast once the enqueue attempt is over.
     */
    abstract fun onDownloadEnqueued(workId: String, mediaUrl: String, fileTitle: String)

    /**
     * Called when the badge image is clicked.
     */
    abstract fun goBack()

}
