package sync.selection

import androidx.lifecycle.MutableLiveData

/**
 * Starts as null, meaning no sync selection has been posted yet.
 */
val selectionLiveData = MutableLiveData<SyncSelection.SyncSelectedValuesModel?>(null)
