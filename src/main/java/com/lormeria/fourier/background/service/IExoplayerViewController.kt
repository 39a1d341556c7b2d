package com.lormeria.fourier.background.service

import app.playback3.PlayerControlHost

/** The player control view of the Fourier player and the playing state pushed to it. */
typealias IExoplayerViewController = PlayerControlHost
