/*
 * Exposes LiveData for the active audio sheet's three buttons and its labels, starting from fixed
 * icon values and then adjusting the active flag and the source label from the location state
 * stored in preferences. Construction calls refresh once, and each refresh launches a coroutine
 * that rewrites isActive, sourceLabel and defaultLabel. Until the first setup finishes, observers
 * see the initial values, with isActive true.
 */
package app.active

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.geolocation.AustralianState
import app.playable.ButtonIcons
import app.playable.SourceIcons
import geo.FerdinandPreferences as LocationPreferences
import kotlinx.coroutines.launch

class ActiveAudioButtonsViewModel(
	val preferences: LocationPreferences
) : ViewModel() {

	val firstButtonIcon = MutableLiveData(ButtonIcons.FIRST)
	val secondButtonIcon = MutableLiveData(ButtonIcons.SECOND)
	val thirdButtonIcon = MutableLiveData(ButtonIcons.THIRD)
	val sourceLabel = MutableLiveData<Int?>(SourceIcons.LABEL)
	val sourceIconSelected = MutableLiveData(SourceIcons.SELECTED)
	val selectedSource = MutableLiveData<String?>(null)
	val defaultLabel = MutableLiveData(SourceIcons.DEFAULT)
	val isActive = MutableLiveData(true)

	// The names the sheet's binding reads: the buttons show their icons only while the state is
	// active; first to third button take the first to third icon, and the source, default and
	// selected labels.
	val buttonStyle get() = isActive
	val primaryImageRes get() = firstButtonIcon
	val secondaryTextIconRes get() = secondButtonIcon
	val tertiaryImageRes get() = thirdButtonIcon
	val primaryTextRes get() = sourceLabel
	val secondaryTextRes get() = defaultLabel
	val tertiaryTextRes get() = sourceIconSelected

	init {
		refresh()
	}

	/**
	 * viewModelScope cancels the launched setup when the ViewModel is cleared, and it runs on the
	 * main thread, so setup can write the LiveData values directly.
	 */
	fun refresh() {
		viewModelScope.launch { setup() }
	}

	private suspend fun setup() {
		val state = preferences.getCurrentState().state

		// Only VIC and WA count as active. For example, a stored WA state gives isActive true and
		// sourceLabel SELECTED, while any state other than VIC or WA gives false and a null label.
		isActive.value = (state == AustralianState.VIC || state == AustralianState.WA)
		when (state) {
			AustralianState.VIC -> sourceLabel.value = SourceIcons.LABEL
			AustralianState.WA -> sourceLabel.value = SourceIcons.SELECTED
			else -> sourceLabel.value = null
		}
		when (state) {
			AustralianState.NZ -> defaultLabel.value = SourceIcons.DEFAULT
			else -> defaultLabel.value = SourceIcons.DEFAULT
		}
	}
}
