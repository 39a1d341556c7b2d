package tabs

import navigation.ProgressState

/**
 * The settings screen's name for the bottom tab it reports as selected: its place in the settings'
 * tab list (-1 when absent), published where the landing screen's bottom bar follows it
 * ([ProgressState.progressValue], which the other screens set directly).
 */
object TabSelection {
    fun select(index: Int) {
        ProgressState.progressValue.value = index
    }
}
