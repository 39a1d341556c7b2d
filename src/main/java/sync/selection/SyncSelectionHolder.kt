package sync.selection

import androidx.lifecycle.MutableLiveData

/**
 * Starts as null, meaning no sync selection has been posted yet.
 */
val selectionLiveData = MutableLiveData<SyncSelection.SyncSelectedValuesModel?>(null)

/** The holder callers reach the shared selection through; it hands out [selectionLiveData] itself. */
object SyncSelectionHolder {
    fun getSelectionLiveData() = selectionLiveData
}
