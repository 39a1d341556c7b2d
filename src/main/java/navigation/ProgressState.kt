/*
 * Process-wide holder for an integer progress LiveData that starts at 0.
 */
package navigation

import androidx.lifecycle.MutableLiveData

object ProgressState {
    val progressValue = MutableLiveData(0)
}
