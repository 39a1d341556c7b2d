/*
 * Room metadata row keyed by title, with optional light and dark sponsor image URLs.
 */
package app.model2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "metadata")
data class MetadataEntity(
    @PrimaryKey
    val title: String,
    val sponsorLightImageURL: String?,
    val sponsorDarkImageURL: String?,
)
