/*
 * A base fragment for a podcast search screen that inflates the search layout, binds it to the
 * view model, connects the search field to the voice search handler and fills a grid list. The
 * list's adapter calls back into this class to start, cancel or check episode downloads.
 * Subclasses supply the click config, view model, voice handler, work supervisor, cancel listener
 * and an extra startDownload step. The init flag, query and last visible list position are saved
 * and restored across recreation, so the first-open focus or voice step runs only once.
 */
package app.podcast.ui3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.R
import app.click.ClickConfig
import app.databinding.SearchBinding
import app.download.DownloadLiveData
import app.download.DownloadState
import app.download.hasFile
import app.search.VoiceSearchHandler
import app.ui4.DimensionUtils
import app.ui4.setAdaptiveGridColumns
import app.view2.ViewCachingFragment
import app.work.WorkSupervisor
import com.lormeria.bardeen.feature.telvilia.domain.work.PodcastDownloadWorker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class AbstractPodcastV2SearchFragment : ViewCachingFragment() {

  /**
   * Set in createView, and every use goes through a safe call, so reads before inflation do
   * nothing.
   */
  protected var binding: SearchBinding? = null
  /**
   * Saved under "isScreenInitialized" so that initializeState is not run again after recreation.
   */
  private var screenInitialized: Boolean = false
  /**
   * Built on first use in setupSearchRecyclerView, so createSearchProvider is only called then;
   * the three method references are how row actions reach this class.
   */
  private val adapter by lazy {
    PodcastListAdapter(
      createSearchProvider(),
      this::downloadPodcast,
      this::cancelDownloadPodcast,
      this::checkPodcastAvailableLocally
    )
  }

  abstract fun createSearchProvider(): ClickConfig

  /**
   * When true, the first open starts voice recognition; when false, it focuses the search field
   * instead.
   */
  abstract fun requiresLocalCheck(): Boolean

  abstract val viewState: PodcastSearchViewModel
  abstract val searchUi: VoiceSearchHandler
  abstract val downloadManager: WorkSupervisor
  abstract val cancelListener: View.OnClickListener
  /**
   * Called after the worker is enqueued, even when enqueueing threw, with the episode URL passed
   * as episodeId.
   */
  abstract fun startDownload(episodeId: String, mediaDownloadUrl: String, episodeTitle: String)

  // Touching the list drops the search focus and cancels the search when the keyword is blank.
  private fun onTouchSearch(v: View, event: MotionEvent): Boolean {
    val isHasFocus = binding?.searchView?.hasFocus() == true
    // An unfocused search field leaves the touch alone.
    if (!isHasFocus) return false
    binding?.searchView?.let { searchView ->
      searchView.clearFocus()
      DimensionUtils.hideKeyboard(searchView)
    }
    val defaultKeyword = binding?.searchView?.keyword
    val hasDefaultKeyword = !defaultKeyword.isNullOrBlank()
    if (!hasDefaultKeyword) {
      // A blank or missing keyword is treated as a cancel of the search.
      cancelListener.onClick(binding?.searchView)
    }
    // Always false, so the list still receives the touch and can scroll.
    return false
  }

  @SuppressLint("ClickableViewAccessibility")
  protected val touchListener = View.OnTouchListener { v: View, event: MotionEvent ->
    onTouchSearch(v, event)
  }

  override fun createView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = SearchBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = this
    binding.setViewModel(viewState)

    this.binding = binding
    // The flag must be restored before the check below, or recreation would rerun initializeState.
    savedInstanceState?.let { this.screenInitialized = it.getBoolean("isScreenInitialized") }
    // Only the view model gets the query here; onAttachFragment copies it into the search field.
    savedInstanceState?.getString("keyword")?.let { viewState.query.value = it }
    // With no saved state the position is null and no scroll is attempted.
    setupViews(savedInstanceState?.getInt("rv_position"))
    if (!screenInitialized) {
      screenInitialized = true
      initializeState()
    }
    return binding.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("isScreenInitialized", screenInitialized)
    outState.putString("keyword", viewState.query.value.toString())
    // Nothing is saved when the binding or list is gone; the helper returns 0 for unknown layout
    // managers.
    binding?.resultsList?.getLastVisiblePosition()?.let {
      outState.putInt("rv_position", it)
    }
  }

  override fun onAttachFragment(childFragment: Fragment) {
    super.onAttachFragment(childFragment)
    // Runs on every child attach, overwriting the field with the view model's query.
    binding?.searchView?.keyword = viewState.query.value.toString()
  }

  private fun setupViews(savedRvPosition: Int?) {
    setupSearchRecyclerView(savedRvPosition)
    setupSearchView()
  }

  private fun setupSearchView() {
    binding?.apply {
      searchView?.setHint(R.string.all_are_we_talking_about)
      searchView?.setClickCancel(cancelListener)
      searchView?.let {
        searchUi.attachSearchView(requireActivity(), it)
      }
    }
  }


  private fun setupSearchRecyclerView(savedRvPosition: Int?) {
    binding?.resultsList?.adapter = adapter
    binding?.resultsList?.let {
      it.setAdaptiveGridColumns(DimensionUtils.toPx(310), true) { progress ->
        progress < 2
      }
    }
    binding?.resultsList?.setOnTouchListener(touchListener)
    lifecycleScope.launch {
      // The restore scroll waits 200 ms after view creation; if the binding is cleared by then
      // nothing happens.
      delay(200)
      savedRvPosition?.let {
        binding?.resultsList?.scrollToPosition(it)
      }
    }

  }

  private fun initializeState() {
    if (requiresLocalCheck()) {
      // Runs only on the first creation of the screen, because of the screenInitialized guard.
      searchUi.startVoiceRecognition(requireContext())
    } else {
      lifecycleScope.launch {
        // The focus request is also deferred 200 ms and skipped if the binding is gone.
        delay(200)
        binding?.apply {
          searchView?.requestFocus()
        }
      }
    }
  }


  private fun downloadPodcast(
    mediaUrl: String, episodeUrl: String, episodeTitle: String
  ) {
    val dm = this.downloadManager
    try {
      // The episode title serves as file title, work_id and tag, so two episodes with the same
      // title share all three.
      val workbuilder =
        OneTimeWorkRequest.Builder(PodcastDownloadWorker::class.java).setConstraints(dm.constraints)
          .setInputData(
            Data.Builder()
              .putString("media_url", mediaUrl)
              .putString("folder_path", "podcasts/")
              .putString("file_title", episodeTitle)
              .putString("file_extension", ".mp3")
              .putString("work_id", episodeTitle)
              .putBoolean("broadcast_progress", true)
              .putBoolean("save_external", false)
              .build()
          ).addTag(episodeTitle).build()

      // Any exception from building or enqueueing is only logged; execution continues to
      // startDownload.
      dm.workManager.enqueue(workbuilder)
      Timber.v("media status work tag work builder method: $episodeTitle")
    } catch (e: Exception) {
      Timber.e(
        e, "Error running worker %s", PodcastDownloadWorker::class.java.simpleName
      )
      WorkInfo.State.ENQUEUED
    }

    startDownload(episodeUrl, mediaUrl, episodeTitle)

    // Each call registers another observer, owned by this fragment, on what
    // DownloadLiveData.create returns; a null context or null result means no progress updates.
    context?.let { context ->
      DownloadLiveData.create(
        context.applicationContext, episodeTitle
      )?.observe(
        this,
      ) { itemDownloadState ->
        when (itemDownloadState) {
          is DownloadState.Completed -> {
            (adapter).updateProgress(findEpisodePosition(episodeTitle), itemDownloadState)
          }

          is DownloadState.Cancelled -> {
            (adapter).updateProgress(findEpisodePosition(episodeTitle), itemDownloadState)
          }

          is DownloadState.InProgress -> {
            (adapter).updateProgress(findEpisodePosition(episodeTitle), itemDownloadState)
          }

          is DownloadState.Idle -> {
            (adapter).updateProgress(findEpisodePosition(episodeTitle), itemDownloadState)
          }

          else -> {

          }
        }
      }
    }
  }


  private fun cancelDownloadPodcast(episodeId: String) {
    // Cancels with whatever id the adapter passes for the row.
    downloadManager.cancelWork(episodeId)
  }


  private fun checkPodcastAvailableLocally(mediaUrl: String?, episodeId: String): Boolean {
    // With the fragment detached the context is null and that null is passed on to hasFile.
    return hasFile(context?.applicationContext, mediaUrl, episodeId)
  }

  private fun findEpisodePosition(episodeId: String): Int {
    // An id that is not a number gives 0, for example "abc"; "42" matches the episode whose id is
    // 42L.
    val idLong = episodeId.toLongOrNull() ?: return 0
    val item =
      viewState.results.value?.filterIsInstance<ListItem.EpisodeItem>()
        ?.find {
          it.episodeWithState.episode.id == idLong
        } ?: return 0

    // The index counts every result item, carousel and loading items included; no match also gives
    // 0.
    return viewState.results.value?.indexOf(item) ?: 0
  }
}
