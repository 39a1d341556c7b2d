package senone

import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse

/** Actions of the SEN Sync (stadium edition and jump) picker. */
interface SenSyncActions {
    fun onSyncSelected(response: TodaySyncResponse)
    fun showInstructionsPopUp()
    fun onSubscribeClick(response: TodaySyncResponse)
    fun onJumpSelected(jump: TodaySyncJumpsResponse, response: TodaySyncResponse)
}
