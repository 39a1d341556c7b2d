package streamcards

/** A live-stream card of the Today page; FerdinandTodayView.showStreamList receives its model. */
class StreamCard {
    open class CardModel
}
