/*
 * Holds a list of StateSourceUiModel items, which is null until one is set.
 */
package today

import com.lormeria.bardeen.feature.today.ui.today.StateSourceUiModel

data class TodayUiModel(
    var data: List<StateSourceUiModel>? = null
)
