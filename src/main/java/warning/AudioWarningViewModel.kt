package warning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lormeria.sen.data.model.WarningMessageResponse

/** The warning banner a radio stream may carry (title, text, colour); hidden when the stream has none. */
class AudioWarningViewModel : ViewModel() {
    val title = MutableLiveData<String?>()
    val text = MutableLiveData<String?>()
    val color = MutableLiveData<String?>()
    val visible = MutableLiveData(false)

    fun setWarning(warning: WarningMessageResponse?) {
        title.value = warning?.title
        text.value = warning?.text
        color.value = warning?.color
        visible.value = warning != null && !(warning.title.isNullOrBlank() && warning.text.isNullOrBlank())
    }
}
