package app.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.video.mapping.VideoFeatured
import com.lormeria.hall.bottombar.BottomBarModel
import geo.FerdinandPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class BottomBarViewModel(
    private val bottomBarRepository: BottomBarRepository,
    private val ferdinandPreferences: FerdinandPreferences
) : ViewModel() {

    /**
     * Starts on the Today tab before the user taps anything.
     */
    var selectedModel: BottomBarModel? = bottomBarRepository.createTodayModel(); private set

    val models = MutableLiveData<List<BottomBarModel>>()

    private var loadJob: Job? = null

    init {
        setupInitialState()
    }

    /**
     * Records the selection and returns its navigation directions, or null for other model types.
     */
    fun selectModel(bottomBarModel: BottomBarModel) = run {
        selectedModel = bottomBarModel
        when (bottomBarModel) {
            is NativeBottomBarModel -> bottomBarModel.navDirections
            is RemoteBottomBarModel -> bottomBarModel.navDirections
            else -> null
        }
    }

    /**
     * Stores whether the SEN TV feature [video] is live now (between its start and end, epoch
     * seconds as the feed gives them, with the live indicator shown) and rebuilds the tabs, so the
     * Videos tab is tinted while it is.
     */
    fun updateSenTvLiveVideo(video: VideoFeatured) {
        val now = System.currentTimeMillis() / 1000
        viewModelScope.launch {
            ferdinandPreferences.setHasLiveVideoSenTv(now > video.start && now < video.end && video.showLiveIndicator)
            reload()
        }
    }

    /**
     * Each call replaces the previous collecting coroutine in viewModelScope.
     */
    fun reload() {
        setupInitialState()
    }

    private fun setupInitialState() {
        try {
            loadJob?.cancel()
            loadJob = viewModelScope.launch {
                // The highlight flag is set before collecting so the Videos tab built from each
                // emission reflects live video state.
                bottomBarRepository.setHighlighted(ferdinandPreferences.getHasLiveVideoSenTv())
                bottomBarRepository.getModels()
                    .collect(object :
                        FlowCollector<List<BottomBarModel>> {
                        override suspend fun emit(value: List<BottomBarModel>) {
                            // viewModelScope runs on the main dispatcher, so setting value
                            // directly is allowed here.
                            models.value = value
                        }
                    })
            }
        } catch (e: Exception) {
            Timber.e(e, "While loading bottom bar data")
        }
    }
}
