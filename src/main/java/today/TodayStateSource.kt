package today

import androidx.lifecycle.g0_2

interface TodayStateSource<T> {
    /**
     * Consumers observe the current TodayUiModel through this property; T does not appear in it.
     */
    val state: g0_2<TodayUiModel>
}
