/*
 * Holds the warning banner's display state. bindWarning maps a nullable warning response onto
 * visibility, title, text and colour LiveData, and the sheet reads the text and colour through the
 * subtitle and backgroundColor aliases.
 */
package app.active

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber
import app.utils.boolToVisibility
import com.lormeria.sen.data.model.WarningMessageResponse

class WarningBannerViewModel : ViewModel() {

	fun bindWarning(activeWarning: WarningMessageResponse?) {
		try {
			when (activeWarning) {
				// A null warning only hides the banner, so title, text and color keep their
				// earlier values.
				null -> visibility.value = false.boolToVisibility()
				else -> {
					visibility.value = true.boolToVisibility()
					title.value = activeWarning.title
					text.value = activeWarning.text
					// A missing colour falls back to the fixed hex. An unparsable colour makes
					// parseColor throw, and the catch leaves the banner visible with the new title
					// and text but the earlier colour.
					color.value = Color.parseColor(activeWarning.color ?: "#fe3434")
				}
			}
		} catch (e: Exception) {
			Timber.e("While binding warning for active audio")
		}
	}

	val visibility = MutableLiveData<Int>()
	val title = MutableLiveData<String>()
	val text = MutableLiveData<String>()
	val color = MutableLiveData<Int>()

	// The names the active audio sheet's binding reads.
	val subtitle get() = text
	val backgroundColor get() = color
}
