package sync.selection

import androidx.lifecycle.MutableLiveData

/**
 * Starts as null, meaning no sync selection has been posted yet.
 */
val selectionLiveData = MutableLiveData<SyncSelection.SyncSelectedValuesModel?>(null)

/** The holder callers reach the shared selection through, under both names they read it by. */
object SyncSelectionHolder {
    @get:JvmName("selectionLiveDataProperty")
    val selectionLiveData get() = sync.selection.selectionLiveData
    fun getSelectionLiveData() = sync.selection.selectionLiveData
}
