package app.audio

import an.a0_2

import android.os.Handler

import bl.s1_2

import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.source.j_2
import com.google.android.exoplayer2.source.k_2
import com.google.android.exoplayer2.source.p_2

/**
 * Forwards all calls to [wrappedSource].
 * [durationUs] is kept but not used here.
 */
open class ForwardingMediaSource(private val wrappedSource: p_2, val durationUs: Long) : j_2 {

    /**
     * Each member passes its arguments unchanged to wrappedSource and returns its result, so this
     * behaves like the wrapped source until a subclass overrides a member.
     */
    override fun a(caller: j_2.c_2) = wrappedSource.a(caller)

    override fun c(handler: Handler, eventListener: k_2) = wrappedSource.c(handler, eventListener)

    override fun d(eventListener: k_2) = wrappedSource.d(eventListener)

    override fun e() = wrappedSource.e()

    override fun f(id: j_2.b_2, allocator: an.b_2, startPositionUs: Long) = wrappedSource.f(id, allocator, startPositionUs)

    override fun g(mediaPeriod: i_2) = wrappedSource.g(mediaPeriod)

    override fun h(caller: j_2.c_2) = wrappedSource.h(caller)

    /**
     * A null mediaTransferListener is passed on as null.
     */
    override fun i(caller: j_2.c_2, mediaTransferListener: a0_2?, playerId: s1_2) = wrappedSource.i(caller, mediaTransferListener, playerId)

    override fun k(caller: j_2.c_2) = wrappedSource.k(caller)

    override fun n(handler: Handler, drmEventListener: com.google.android.exoplayer2.drm.c_2) = wrappedSource.n(handler, drmEventListener)

    override fun o(drmEventListener: com.google.android.exoplayer2.drm.c_2) = wrappedSource.o(drmEventListener)

    override fun q() = wrappedSource.q()

}
