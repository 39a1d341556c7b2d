package app.radio

import com.evlario.sen.R

/** String resources the audience measurement reads. */
object Strings {
    val sensicClientId = R.string.sensic_client_id
}
