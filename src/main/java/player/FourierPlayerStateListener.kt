/*
 * Names app.fourier.notification.PlayerStateListener inside the player package.
 */
package player

typealias FourierPlayerStateListener = app.fourier.notification.PlayerStateListener
