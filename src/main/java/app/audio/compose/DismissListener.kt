package app.audio.compose

/** Told when the user closes a dismissible card. */
fun interface DismissListener {
    fun onDismiss()
}
