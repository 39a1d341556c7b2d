/*
 * Holds the Cast framework's shared CastContext and links cast-state changes to the Chromecast
 * player service. initializeCastContext fetches the context and registers a listener that ignores
 * states. connectCastService reuses or fetches the context and keeps one tracked listener, which
 * pauses audio and finishes the activity on disconnect. If a DynamiteModule load failure appears
 * in the error's cause chain, either method returns without registering anything.
 */
package app.cast

import android.app.Activity
import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import timber.log.Timber

class CastManager {

    @JvmField
    var castContext: CastContext? = null

    /**
     * Only the listener from connectCastService is stored here, so it can be removed before it is
     * replaced. The listener from initializeCastContext is never stored.
     */
    private var castStateListener: CastStateListener? = null

    companion object {
        private fun ignoreCastState(state: Int) {
            // no-op
        }

        private fun onCastStateChanged(
            serviceBinder: ChromecastPlayerServiceBinder,
            activity: Activity,
            state: Int
        ) {
            // NOT_CONNECTED is the only state with side effects; the other states are just logged.
            when (state) {
                com.google.android.gms.cast.framework.CastState.NOT_CONNECTED -> {
                    Timber.i("Cast listener state NOT_CONNECTED")

                    serviceBinder.pauseAudio()
                    activity.finish()
                }
                com.google.android.gms.cast.framework.CastState.CONNECTING ->
                    Timber.i("Cast listener state CONNECTING...")
                com.google.android.gms.cast.framework.CastState.CONNECTED ->
                    Timber.i("Cast listener state CONNECTED")
                else ->
                    Timber.i("Cast listener state UNKNOWN")
            }
        }
    }

    fun initializeCastContext(context: Context) {
        // Any other RuntimeException is rethrown after the cause chain has been walked to its end.
        val sharedContext = try {
            CastContext.getSharedInstance(context.applicationContext).also { castContext = it }
        } catch (e: RuntimeException) {
            // A DynamiteModule load failure anywhere in the cause chain is ignored
            var cause = e.cause
            while (cause != null) {
                if (cause is DynamiteModule.LoadingException) return
                cause = cause.cause
            }
            throw e
        }
        sharedContext?.addCastStateListener { ignoreCastState(it) }
    }

    fun releaseCastContext() {
        // Only the reference is cleared. Listeners already added to the shared instance stay
        // registered.
        castContext = null
    }

    fun attachMediaRouteButton(context: Context, mediaRouterButton: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(context, mediaRouterButton)
    }

    fun connectCastService(activity: Activity, serviceBinder: ChromecastPlayerServiceBinder) {
        // An existing castContext is reused; the shared instance is fetched only while it is null.
        val sharedContext = try {
            (castContext ?: CastContext.getSharedInstance(activity.applicationContext)).also { castContext = it }
        } catch (e: RuntimeException) {
            // A DynamiteModule load failure anywhere in the cause chain is ignored
            var cause = e.cause
            while (cause != null) {
                if (cause is DynamiteModule.LoadingException) return
                cause = cause.cause
            }
            throw e
        }
        // Removing the previous listener first means repeated calls leave a single listener, bound
        // to the latest activity and binder.
        castStateListener?.let { sharedContext?.removeCastStateListener(it) }
        val listener = CastStateListener { onCastStateChanged(serviceBinder, activity, it) }
        castStateListener = listener
        sharedContext?.addCastStateListener(listener)
    }
}
