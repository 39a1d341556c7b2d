package audio.dialog

import androidx.lifecycle.LiveData
import jy.g0_2
import jy.s_2

/**
 * Extensions that hand out the receiver itself under its read-only type.
 */

fun <T> LiveData<T>.toLiveData() : LiveData<T> = this

/**
 * No copy is made; the returned value is the receiver itself.
 */
fun <T> s_2<T>.toStateFlow() : g0_2<T> = this
