package com.lormeria.fourier.domain

import app.fourier.notification.NotificationUpdater
import app.fourier.notification.PlayerListenerRegistry
import app.fourier.notification.PlayerSurfaceControl

/** Playing an item, its position, pause and resume. */
typealias IAudioPlayerBaseInterface = PlayerSurfaceControl

/** A player that also takes listeners and notification updates. */
typealias IAudioPlayerInterface = NotificationUpdater

/** Registration of listeners for the player state and the playing item. */
typealias IAudioStateBroadcaster = PlayerListenerRegistry

/**
 * A single player (the Fourier service binder and the Chromecast binder built on it) that
 * broadcasts its own state and item.
 */
interface IAudioPlayerAndStateBroadcaster : NotificationUpdater
