package ab

import com.evlario.sen.R

/**
 * The show-profile header's motion states: [O] expanded (start), [P] collapsed (end).
 */
object R_id {
    val O: Int = R.id.show_profile_expanded
    val P: Int = R.id.show_profile_collapsed
}
