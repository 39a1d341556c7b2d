package handler

import app.today.compose.TodayComposeAdapter.TodayCardModel

/** What a Today podcast card calls back: a tap on a card plays it, the header tap ends the loading state. */
interface TodayPodcastHandler {
    fun showPlayer(cardModel: TodayCardModel)
    fun hideProgress()
}
