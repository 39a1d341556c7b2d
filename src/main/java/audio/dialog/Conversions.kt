package audio.dialog

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Extensions that hand out the receiver itself under its read-only type.
 */

fun <T> LiveData<T>.toLiveData() : LiveData<T> = this

/**
 * No copy is made; the returned value is the receiver itself.
 */
fun <T> MutableStateFlow<T>.toStateFlow() : StateFlow<T> = this
