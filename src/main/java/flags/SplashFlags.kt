package flags

import androidx.lifecycle.MutableLiveData

/**
 * Two app-wide flags that SplashActivity resets to false on every start.
 */
object SplashFlags {
    private val flagA = MutableLiveData(false)
    private val flagB = MutableLiveData(false)

    fun flagA(): MutableLiveData<Boolean> = flagA

    fun flagB(): MutableLiveData<Boolean> = flagB
}
