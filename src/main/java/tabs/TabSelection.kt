package tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The index of the bottom tab a screen reports as selected (its place in the settings' tab list; -1 when absent). */
object TabSelection {
    private val selected = MutableLiveData<Int>()

    val selectedIndex: LiveData<Int> get() = selected

    fun select(index: Int) {
        selected.value = index
    }
}
