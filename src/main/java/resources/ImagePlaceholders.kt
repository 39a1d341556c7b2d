package resources

import com.evlario.sen.R

/** Images shown while a remote picture loads, when it fails or when there is none. */
object ImagePlaceholders {
    val profile: Int = R.drawable.profile_placeholder
}
