/*
 * Room row for a section that belongs to a region, with an optional sort position and a section
 * name that compares case-insensitively.
 */
package app.model2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import app.data.RegionEntity

/**
 * The cascade means deleting a RegionEntity row also deletes every section whose regionId points
 * at it.
 */
@Entity(
    tableName = "section",
    foreignKeys = [
        ForeignKey(
            entity = RegionEntity::class,
            parentColumns = ["regionId"],
            childColumns = ["regionId"],
            onDelete = ForeignKey.CASCADE,
        )
    ]
)
data class SectionEntity(
    @PrimaryKey
    val sectionId: String = "",
    val regionId: String = "",

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val sectionName: String = "",

    val sortOrder: Int? = null
)
