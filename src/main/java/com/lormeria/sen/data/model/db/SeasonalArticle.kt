/*
 * Holds one News article together with the item id, season name and media type it is filed under,
 * as a serializable model.
 */
package com.lormeria.sen.data.model.db

import androidx.annotation.Keep
import model.BaseModel
import com.lormeria.sen.data.model.News
import java.io.Serializable

@Keep
data class SeasonalArticle(
    val itemId: String,
    val seasonName: String,
    val mediaType: String,
    val article: News
) : BaseModel(), Serializable
