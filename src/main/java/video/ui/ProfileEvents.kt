package video.ui

import eltetor.ElteTorAdapter

/**
 * Handles card actions and refresh requests passed from the ElteTor list.
 */
interface ProfileEvents {

    fun handleAction(action: ElteTorAdapter.CardModel)

    fun refresh()

}
