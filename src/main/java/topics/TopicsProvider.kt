/*
 * Wraps the privacy sandbox TopicsManager so callers can request ad topics as a ListenableFuture.
 * create returns null when TopicsManager.obtain yields no manager, so callers must handle a
 * missing provider.
 */
package topics

import android.content.Context

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

public abstract class TopicsProvider {

    public companion object {

        @JvmStatic
        public fun create(context: Context): TopicsProvider? {
            val manager = TopicsManager.obtain(context)
            if(manager != null) {
                return Api33Impl(manager)
            } else {
                return null
            }
        }

    }

    public abstract fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse>

    public class Api33Impl(private val manager: TopicsManager) : TopicsProvider() {

        // Runs the suspending getTopics in a new scope on the default dispatcher and exposes its
        // result or failure through the returned future; that scope is bound to no lifecycle.
        public override fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            return CoroutineScope(Dispatchers.Default).async {
                manager.getTopics(request)
            }.asListenableFuture()
        }
    }

}
