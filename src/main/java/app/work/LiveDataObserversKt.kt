/*
 * Deliver only the first LiveData value that passes a filter, then detach. Each helper registers a
 * wrapper observer that forwards a match to the caller and removes itself. Values the filter
 * rejects are skipped. The forever variant stays registered until a match arrives.
 */
package app.work

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeFirstMatch(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<T>,
        filter: (T) -> Boolean = { true }
) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            if (filter(t)) {
                observer.onChanged(t)
                // This removes the registered wrapper, not the caller's observer.
                removeObserver(this)
            }
        }
    })
}

fun <T> LiveData<T>.observeFirstMatchForever(
        observer: Observer<T>,
        filter: (T) -> Boolean
) {
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            if (filter(t)) {
                observer.onChanged(t)
                removeObserver(this)
            }
        }
    })
}

/** The first value of [liveData] goes to [observer] while [lifecycleOwner] is active. */
fun <T> observeFirstMatch(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) =
    liveData.observeFirstMatch(lifecycleOwner, Observer(observer))
