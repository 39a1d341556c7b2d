package warning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.geolocation.AustralianState
import geo.FerdinandPreferences
import kotlinx.coroutines.launch

/** Shows the location warning while no region is known (the region is OTHER). */
class LocationWarningViewModel(private val preferences: FerdinandPreferences) : ViewModel() {
    val showWarning = MutableLiveData(false)

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            showWarning.value = preferences.getCurrentState().state == AustralianState.OTHER
        }
    }
}
