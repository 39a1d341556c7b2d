/*
 * Holds a user's name, email and photo URL, each of which may be null.
 */
package app.profile

data class UserProfileModel(
    val userName: String?,
    val userEmail: String?,
    val userPhotoUrl: String?
)
