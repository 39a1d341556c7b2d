package news.compose

/**
 * Only id is required. Name and image URL may be null.
 */
data class NewsV2CategoryModel(
    val id: String,
    val name: String?,
    val imageUrl: String?): NewsV2HomeComposeAdapter.HomeItem.NewsItem
