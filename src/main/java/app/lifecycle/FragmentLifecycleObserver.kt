/*
 * Lets an observer follow one fragment's lifecycle at a time, holding that lifecycle only weakly,
 * and logs resume and pause events.
 */
package app.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import timber.log.Timber

interface FragmentLifecycleObserver : DefaultLifecycleObserver {
   
    /**
     * Weak, so the observer does not keep the fragment's lifecycle alive; implementers must
     * provide the storage.
     */
    var lifecycleRef: WeakReference<Lifecycle>?

    fun attach(fragment: Fragment) {
        // Unregisters from any earlier lifecycle first, so attaching to a second fragment does not
        // leave the observer on both.
        detach()
        val lifecycle = fragment.lifecycle
        lifecycleRef = WeakReference(lifecycle)
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Timber.d("Resume BardeenLifecycleObserver %s", this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Timber.d("Pause  BardeenLifecycleObserver %s", this)
    }

    fun detach() {
        // If the lifecycle was already collected, nothing is removed, but the reference is still
        // cleared.
        lifecycleRef?.get()?.removeObserver(this)
        lifecycleRef = null
    }

}
