package listeners

/**
 * Callbacks of the News For You teams sheet: a card tap toggles that team, [onClose] saves and
 * then runs the given close action. The list's item clicks arrive as card taps.
 */
interface TeamsListListener : OnItemClickListener {
    fun clickCard(id: String)

    fun onClose(function: () -> Unit)

    override fun onItemClick(id: String) = clickCard(id)
}
