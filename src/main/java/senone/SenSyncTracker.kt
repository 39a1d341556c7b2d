package senone

import android.os.Bundle
import app.analytics.AnalyticsManager
import sync.selection.SyncSelection

/** Logs the SEN Sync choices made in the active audio sheet. */
class SenSyncTracker(private val analytics: AnalyticsManager) {
    private var last: SyncSelection.SyncSelectedValuesModel? = null

    /** Logs a new edition/jump selection once; a repeat of the same selection or a cleared one is not logged. */
    suspend fun onSelection(selection: SyncSelection.SyncSelectedValuesModel?) {
        if (selection == null || selection == last) {
            last = selection
            return
        }
        last = selection
        val edition = selection.editionsResponse ?: return
        analytics.eventLogger.logEvent("SEN_Sync_Selected", Bundle().apply {
            putString("Channel", selection.channelId)
            putString("Edition", edition.analyticsDetail ?: edition.type)
            putString("Jump", selection.jumpsResponse?.name)
        })
    }

    suspend fun openBaseShow(baseShowId: String) {
        analytics.eventLogger.logEvent("SEN_One_Base_Show_Opened", Bundle().apply { putString("Base_Show_Id", baseShowId) })
    }
}
