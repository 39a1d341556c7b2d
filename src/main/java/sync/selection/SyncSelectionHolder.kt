package sync.selection

import androidx.lifecycle.MutableLiveData

/**
 * Starts as null, meaning no sync selection has been posted yet.
 */
val selectionLiveData = MutableLiveData<SyncSelection.SyncSelectedValuesModel?>(null)

/** The sync selection under the holder name the Today live-radio tap reads it by. */
object SyncSelectionHolder {
    val selectionLiveData get() = sync.selection.selectionLiveData
}
