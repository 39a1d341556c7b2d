package paywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.sen.data.model.server.SettingsResponse

/**
 * State of the subscription screen: the stored settings, whose paywall entries hold each region's
 * copy, and whether a purchase started from the screen is still pending.
 */
class PaywallViewModel(settingsRepository: UnstructuredRepository<SettingsResponse>) : ViewModel() {

    val settings: LiveData<SettingsResponse?> = settingsRepository.observe().asLiveData()

    /** False until a purchase is started from the screen, and again once it has ended. */
    val purchasePending: MutableLiveData<Boolean> = MutableLiveData(false)
}
