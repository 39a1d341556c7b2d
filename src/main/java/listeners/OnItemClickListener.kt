package listeners

/**
 * Click callback of the News For You team cards; receives the id of the tapped team.
 */
interface OnItemClickListener {
    fun onItemClick(id: String)
}
