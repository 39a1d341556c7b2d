package navigation

/**
 * Holds which top tab the bottom bar shows as selected. The landing screen observes
 * [ProgressState.progressValue], which the other screens set directly.
 */
class NavTabsStateSharedPrefsDataSource private constructor() {

    fun setSelectedTabIndex(index: Int) {
        ProgressState.progressValue.value = index
    }

    companion object {
        private val instance = NavTabsStateSharedPrefsDataSource()

        fun get(): NavTabsStateSharedPrefsDataSource = instance
    }
}
