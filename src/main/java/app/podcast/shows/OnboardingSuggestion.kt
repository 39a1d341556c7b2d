package app.podcast.shows

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The shows suggested at onboarding for one region, as a comma-joined id list.
 */
@Entity(tableName = "onboarding_suggestion")
data class OnboardingSuggestion internal constructor(
    @PrimaryKey val regionId: String,
    val showIdList: String,
) {
    val showIds: List<Long> get() = ShowSection.parseShowIds(showIdList)
}
