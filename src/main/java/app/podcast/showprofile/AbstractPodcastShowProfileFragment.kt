package app.podcast.showprofile

/**
 * Base of the podcast screens built on the show-profile layout (show profile, my subscriptions,
 * playlist see-all): a subscribe tap goes through [toggleSubscription], which a screen may extend
 * (e.g. to track it), and leaving the screen through [navigateBack].
 */
abstract class AbstractPodcastShowProfileFragment : AbstractPodcastV2ShowProfileFragment() {

    /** Subscribes to ([toSubscribe] true) or unsubscribes from the show [showId]. */
    open val toggleSubscription: (showId: Long, title: String, toSubscribe: Boolean) -> Boolean =
        { showId, title, toSubscribe -> viewModel.updateListenState(showId, title, toSubscribe) }

    override val onToggleListen: (Long, String?, Boolean) -> Boolean
        get() = { showId, title, toSubscribe -> toggleSubscription(showId, title.orEmpty(), toSubscribe) }

    fun setHeroButtonsVisible(visible: Boolean) = setTalkButtonsVisible(visible)

    abstract fun navigateBack()

    override fun goBack() = navigateBack()
}
