package app.icons.codec

/**
 * Common base of the seasonal news feed responses (StreamApi).
 */
open class ServerResponse
