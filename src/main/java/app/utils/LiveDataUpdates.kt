package app.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData writes for code that may run off the main thread: `CoroutineHelper.apply { ... }`
 * brings them into scope.
 */
object CoroutineHelper {
    /** Sets the value at once on the main thread, otherwise posts it. */
    fun <T> MutableLiveData<T>.update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    fun <T> MutableLiveData<T>.post(value: T) {
        postValue(value)
    }
}
