/*
 * Exposes a MutableLiveData that holds TodayUiModel values.
 */
package today

import androidx.lifecycle.MutableLiveData

interface TodayStateSource<T> {
    val state: MutableLiveData<TodayUiModel>
}
